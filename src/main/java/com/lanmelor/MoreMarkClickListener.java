/*
 * Handles a tap on the reader's "more" mark view. After a repeated-click check, it asks the host
 * reader callback to open the book's detail page, logs two toolbar analytics events, and then
 * calls getPageBitmap(true) on the same view.
 */
package com.lanmelor;

import android.view.View;

import novel.sdk.core.config.ConfigReader;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import novel.sdk.reader.core.service.ReaderEvent;

public class MoreMarkClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView markMoreView;

    public MoreMarkClickListener(ReaderMarkMoreView readerMarkMoreView) {
        this.markMoreView = readerMarkMoreView;
    }

    @Override
    public void onClick(View v) {
        // Returns before any callback, logging or bitmap work when AdUtils reports a repeated
        // click for a 500 ms window.
        if (AdUtils.isRepeatedClick(500L)) {
            return;
        }
        // The host callback may be null. Logging and the final call still run without it.
        BaseReaderCallback callback = ConfigReader.getInstance(this.markMoreView.context).readerCallback;
        if (callback != null) {
            callback.openDetailPage(this.markMoreView.getBookInfo());
        }
        // These two log calls run whether or not a callback existed, so the tap is recorded even
        // when no detail page opens.
        BookLookup.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "brief_introduction");
        BookLookup.logReaderEvent("novel", "click", "reader_setting", "more_intro", "");
        this.markMoreView.getPageBitmap(true);
    }
}
