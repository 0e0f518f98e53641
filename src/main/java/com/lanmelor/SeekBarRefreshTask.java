package com.lanmelor;

import android.app.Activity;

/** Refreshes the reader menu (its progress seek bar) on the UI thread when a chapter is loaded. */
public class SeekBarRefreshTask implements Runnable {
    public final Activity reader;

    public SeekBarRefreshTask(Activity reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        MenuController menuController = AdUtils.getReaderMenuController();
        if (menuController != null) {
            menuController.refreshMenu();
        }
    }
}
