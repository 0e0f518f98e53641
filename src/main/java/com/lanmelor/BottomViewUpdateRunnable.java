package com.lanmelor;

/** Lays the host's bottom view out again once the list view above it is gone. */
public class BottomViewUpdateRunnable implements Runnable {
    public final ViewRemovingAnimationListener listener;

    public BottomViewUpdateRunnable(ViewRemovingAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.host.bottomView.requestLayout();
    }
}
