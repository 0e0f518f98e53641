package com.lanmelor;

import android.util.Log;

import logging.core.api.level.type.LogLevel;

/** The reader's log: debug output only while debugEnabled, warnings and errors always. */
public final class AppLog2 {
    public static boolean debugEnabled;
    public static boolean isDebug;

    private AppLog2() {
    }

    public static void log(String message) {
        log("NovelReader", message);
    }

    public static void log(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void d(String tag, String message) {
        log(tag, message);
    }

    public static void logInfo(String tag, String message) {
        i(tag, message);
    }

    public static void i(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void log(LogLevel level, String tag, String message, Throwable error) {
        if (debugEnabled) {
            Log.d(tag, message, error);
        }
    }
}
