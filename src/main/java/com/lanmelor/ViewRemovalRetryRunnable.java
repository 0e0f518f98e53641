package com.lanmelor;

import android.view.ViewGroup;

/** Removes the host's list view from its parent once more, after the removal at the animation's end failed. */
public class ViewRemovalRetryRunnable implements Runnable {
    public final ViewRemovingAnimationListener listener;

    public ViewRemovalRetryRunnable(ViewRemovingAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.host.listView.getParent() instanceof ViewGroup) {
            ((ViewGroup) listener.host.listView.getParent()).removeView(listener.host.listView);
        }
    }
}
