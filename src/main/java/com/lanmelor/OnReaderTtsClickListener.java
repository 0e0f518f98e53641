/*
 * Click handler that opens the bookshelf through ReaderMenuManager with the source
 * "memberReaderTTS", then logs a "reader_setting" / "AIrole_vipicon" click statistic. It uses the
 * context of the stored top view rather than the clicked view passed to onClick.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;

import app.log.ReaderMenuManager;

public class OnReaderTtsClickListener implements View.OnClickListener {
    public final NovelReaderMultyRoleTtsTopView view;

    public OnReaderTtsClickListener(NovelReaderMultyRoleTtsTopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ReaderMenuManager.getInstance(this.view.getContext()).openBookshelf("memberReaderTTS");
        CursorUtils.sendGidStat("novel", "click", "reader_setting", "AIrole_vipicon", null);
    }
}
