package com.lanmelor;

import android.app.Activity;

/**
 * Runs shortly after the reader exit guide closed: makes sure it is finished and forgets the
 * guide manager, so the next guide starts fresh.
 */
public class DelayedActivityTask implements Runnable {
    public final NovelFloatGuideManager manager;
    public final Activity activity;

    public DelayedActivityTask(NovelFloatGuideManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        if (NovelFloatGuideManager.instance == manager) {
            NovelFloatGuideManager.instance = null;
        }
    }
}
