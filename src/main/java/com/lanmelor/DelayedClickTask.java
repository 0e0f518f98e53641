package com.lanmelor;

/**
 * Closes the comment page once its keyboard had time to go down.
 */
public class DelayedClickTask implements Runnable {
    public final KeyboardHideClickListener listener;

    public DelayedClickTask(KeyboardHideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity != null && !listener.activity.isFinishing()) {
            listener.activity.finish();
        }
    }
}
