package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

/** Moves the page list to the given list position. */
public class ShowPageTask implements Runnable {
    public final ShiftPageViewController controller;
    public final int position;

    public ShowPageTask(ShiftPageViewController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void run() {
        ShiftPageListView listView = ShiftPageViewController.getListView(controller);
        if (listView == null) {
            return;
        }
        listView.setSelection(position);
        listView.notifyScrolled();
        controller.saveReadPosition();
    }
}
