package com.lanmelor;

import android.view.View;

/**
 * Hides the auto-hiding bottom bar of a novel page again, a few seconds after it was shown.
 */
public class HideBottomTask implements Runnable {
    public final NovelBottomShowTask task;

    public HideBottomTask(NovelBottomShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        View target = AnimationHost2.getTargetView(task.bottomBar);
        if (target != null) {
            target.setVisibility(View.GONE);
        }
        View container = AnimationHost2.getContainerView(task.bottomBar);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }
}
