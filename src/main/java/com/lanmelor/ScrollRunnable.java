package com.lanmelor;

import app.view.scroll.ShiftTouchListView;

/**
 * A tap on the scroll reader's list while it is not scrolling (posted by ShiftTouchListView): the tap
 * zone at the touch height decides, as in ShiftPageViewController.handleScrollOffset.
 */
public class ScrollRunnable implements Runnable {
    public final ShiftTouchListView listView;
    public final float y;

    public ScrollRunnable(ShiftTouchListView listView, float y) {
        this.listView = listView;
        this.y = y;
    }

    @Override
    public void run() {
        ShiftPageViewController.handleScrollOffset(listView.controller, y, listView.getHeight());
    }
}
