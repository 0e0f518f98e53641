package com.lanmelor;

import android.view.View;

/** Shows the scroll header and footer views. */
public class ShowHeaderTask implements Runnable {
    public final ShiftPageViewController controller;

    public ShowHeaderTask(ShiftPageViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getHeaderView(controller) != null) {
            ShiftPageViewController.getHeaderView(controller).setVisibility(View.VISIBLE);
        }
        if (ShiftPageViewController.getFooterView(controller) != null) {
            ShiftPageViewController.getFooterView(controller).setVisibility(View.VISIBLE);
        }
    }
}
