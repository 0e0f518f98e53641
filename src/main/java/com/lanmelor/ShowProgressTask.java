package com.lanmelor;

import android.view.ViewGroup;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

/** Shows the loaded page list: attaches it to the controller's container once and refreshes it. */
public class ShowProgressTask implements Runnable {
    public final ShiftPageViewController controller;

    public ShowProgressTask(ShiftPageViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ViewGroup container = ShiftPageViewController.getContainerView(controller);
        ShiftPageListView listView = ShiftPageViewController.getListView(controller);
        if (container == null || listView == null) {
            return;
        }
        if (listView.getParent() == null) {
            container.addView(listView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ShiftPageViewController.getAdapter(controller).notifyDataSetChanged();
    }
}
