package com.lanmelor;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Posted when a page is attached: turns on hardware acceleration for its window.
 */
public class ContentAttachTask implements Runnable {
    public final Activity activity;

    public ContentAttachTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
