package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

/** Runs reader work on the main thread, now or after a delay. */
public final class MainHandler2 {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler2() {
    }

    public static boolean post(Runnable task) {
        return HANDLER.post(task);
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return HANDLER.postDelayed(task, delayMillis);
    }

    public static boolean runDelayed(Runnable task, int delayMillis) {
        return HANDLER.postDelayed(task, delayMillis);
    }
}
