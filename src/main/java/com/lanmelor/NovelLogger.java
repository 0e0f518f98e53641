package com.lanmelor;

import android.util.Log;

/** Log lines of the novel SDK (tag "NovelLog" unless one is given). */
public final class NovelLogger {
    public static final String TAG = "NovelLog";

    private NovelLogger() {
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebugDefault(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        logError(message);
    }

    /** Logs the current call stack under {@code tag} (called from catch blocks). */
    public static void logStackTrace(String tag) {
        Log.w(tag, Log.getStackTraceString(new Throwable()));
    }
}
