/*
 * Runnable that clears an AdapterLinearLayout's pressed state: it clears the pressed child, sets
 * the pressed position to -1, turns off the view's own pressed flag, then invalidates so the view
 * redraws.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.AdapterLinearLayout;

public class ResetLayoutRunnable implements Runnable {

    public final AdapterLinearLayout listView;

    public ResetLayoutRunnable(AdapterLinearLayout listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        AdapterLinearLayout.clearPressedChild(this.listView);
        this.listView.setPressedPosition(-1);
        this.listView.setPressed(false);
        this.listView.invalidate();
    }
}
