package com.lanmelor;

import android.view.View;

import app.log.ReaderMenuManager;

import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;

/**
 * The multi-role voice bar's "become a member" banner: opens the member page.
 */
public class ChargeVipClickListener implements View.OnClickListener {
    public final NovelReaderMultyRoleTtsTopView view;

    public ChargeVipClickListener(NovelReaderMultyRoleTtsTopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ReaderMenuManager.getInstance(view.getContext()).openBookshelf("memberReaderTTS");
        CursorUtils.sendGidStat("novel", "click", "reader_setting", "AIrole_vipbanner", null);
    }
}
