package com.lanmelor;

import android.util.Log;

/** Logs a failed reflective call. */
public final class ReflectionErrorLogger {
    private ReflectionErrorLogger() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
