package com.lanmelor;

import android.view.View;

/**
 * Binds the horizontal video ad of the current page to the redrawn page view, on the main thread.
 */
public class DisplayAdTask implements Runnable {
    public final AdDisplayManager manager;
    public final AdInfo info;
    public final View view;

    public DisplayAdTask(AdDisplayManager manager, AdInfo info, View view) {
        this.manager = manager;
        this.info = info;
        this.view = view;
    }

    @Override
    public void run() {
        manager.bindView(info, view);
    }
}
