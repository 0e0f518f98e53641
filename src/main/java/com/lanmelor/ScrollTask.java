package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

/**
 * Scrolls the page list by distanceY pixels over duration milliseconds (scrollWithDuration has
 * already negated the distance unless reversed), then stores the reading position.
 */
public class ScrollTask implements Runnable {
    public final ShiftPageViewController controller;
    public final int distanceY;
    public final int duration;
    public final boolean reversed;

    public ScrollTask(ShiftPageViewController controller, int distanceY, int duration, boolean reversed) {
        this.controller = controller;
        this.distanceY = distanceY;
        this.duration = duration;
        this.reversed = reversed;
    }

    @Override
    public void run() {
        ShiftPageListView listView = ShiftPageViewController.getListView(controller);
        if (listView != null) {
            listView.smoothScrollBy(distanceY, duration);
            controller.saveReadPosition();
        }
    }
}
