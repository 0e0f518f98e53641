package com.lanmelor;

/**
 * Runs once the list is laid out: stores its height as the header state's page height and then
 * scrolls one page, less twice the header-and-footer height, as adjustHeaderScroll does.
 */
public class HeaderScrollTask implements Runnable {
    public final ShiftPageViewController controller;
    public final int headerHeight;
    public final boolean reversed;

    public HeaderScrollTask(ShiftPageViewController controller, int headerHeight, boolean reversed) {
        this.controller = controller;
        this.headerHeight = headerHeight;
        this.reversed = reversed;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getListView(controller) == null) {
            return;
        }
        ScrollStateInfo state = ShiftPageViewController.getHeaderState(controller);
        state.value = ShiftPageViewController.getListView(controller).getHeight();
        controller.scrollWithDuration(state.value - (headerHeight << 1), 1000, reversed, 300);
        controller.saveReadPosition();
    }
}
