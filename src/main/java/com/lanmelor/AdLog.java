package com.lanmelor;

import android.util.Log;

/**
 * The ad SDKs' debug log under their own tags.
 */
public final class AdLog {
    private AdLog() {
    }

    /** The log needs no set-up; kept for the SDK start that calls it. */
    public static void init() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Logs under the simple class name of the object that logs. */
    public static void log(Object source, String msg) {
        log(source == null ? "AdLog" : source.getClass().getSimpleName(), msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        log(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logError(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }
}
