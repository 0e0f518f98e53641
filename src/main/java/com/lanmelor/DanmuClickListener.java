package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

/**
 * The danmu option of the reader's more menu: flips the user's danmu switch, redraws the option
 * in the new state and lets the danmu guides follow it.
 */
public class DanmuClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView view;

    public DanmuClickListener(ReaderMarkMoreView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        boolean open = !AdUtils.isDanmuUserOpen();
        AdUtils.setDanmuUserOpen(open);
        view.onBookSwitch();
        AdConfigManager.getInstance().onDanmuSwitchChanged(open);
    }
}
