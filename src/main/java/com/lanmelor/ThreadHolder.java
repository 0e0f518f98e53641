package com.lanmelor;

import android.os.HandlerThread;

/** One shared background thread with a looper, started on first use. */
public final class ThreadHolder {
    private static HandlerThread handlerThread;

    private ThreadHolder() {
    }

    public static synchronized HandlerThread getHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("ThreadHolder");
            handlerThread.start();
        }
        return handlerThread;
    }
}
