/*
 * Runnable that, when run, calls ReadSettingsMenuView.applyNightMode on the held view with true.
 */
package com.lanmelor;

import app.reader.menu.settings.ReadSettingsMenuView;

public class ShowRunnable implements Runnable {
    public final ReadSettingsMenuView target;

    public ShowRunnable(ReadSettingsMenuView view) {
        this.target = view;
    }

    @Override
    public void run() {
        ReadSettingsMenuView.applyNightMode(this.target,true);
    }
}
