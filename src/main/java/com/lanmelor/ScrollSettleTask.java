package com.lanmelor;

/** Runs after a page turn has been laid out: stores the reading position and binds the visible pages. */
public class ScrollSettleTask implements Runnable {
    public final ShiftPageViewController controller;

    public ScrollSettleTask(ShiftPageViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.saveReadPosition();
        controller.updateVisibleItems();
    }
}
