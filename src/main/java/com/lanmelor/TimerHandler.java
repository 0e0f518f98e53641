package com.lanmelor;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A thread of its own that runs posted tasks after a delay. Tasks may be posted once start has
 * been called.
 */
public class TimerHandler extends HandlerThread {
    public Handler handler;

    public TimerHandler(String name) {
        super(name);
    }

    @Override
    public synchronized void start() {
        super.start();
        handler = new Handler(getLooper());
    }

    /**
     * Runs task on this thread after delayMillis.
     */
    public void setHeaderState(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
