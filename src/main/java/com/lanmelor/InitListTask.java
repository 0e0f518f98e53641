package com.lanmelor;

/** Runs once the new list is laid out: stores its height as the header state's page height. */
public class InitListTask implements Runnable {
    public final ShiftPageViewController controller;

    public InitListTask(ShiftPageViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getListView(controller) != null) {
            ShiftPageViewController.getHeaderState(controller).value =
                    ShiftPageViewController.getListView(controller).getHeight();
        }
    }
}
