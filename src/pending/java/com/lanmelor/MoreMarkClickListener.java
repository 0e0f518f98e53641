package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import novel.sdk.reader.core.service.ReaderEvent;

public class MoreMarkClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView markMoreView;

    public MoreMarkClickListener(ReaderMarkMoreView readerMarkMoreView) {
        this.markMoreView = readerMarkMoreView;
    }

    @Override
    public void onClick(View v) {
        // A click judged repeated within 500 ms is dropped before any callback or logging runs.
        if (AdUtils.isRepeatedClick(500L)) {
            return;
        }
        // The listener may be null. Logging and the final call still run without it.
        if (this.markMoreView.u52IndĂu52IndનĂ != null) {
            this.markMoreView.u52IndĂu52IndનĂ.onIntroductionClick(this.markMoreView.sVtPXoāsVtPXo௩ā());
        }
        BookLookup.logUbcEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "brief_introduction");
        BookLookup.logReaderEvent("novel", "click", "reader_setting", "more_intro", "");
        this.markMoreView.C2i9HhĆC2i9HhƍĆ(true);
    }
}
