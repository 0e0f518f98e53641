package com.lanmelor;

import android.util.Log;

/**
 * The mediation SDK's console logger. The level is 0 (off), 1 (errors only) or 2 (everything);
 * log(level, ...) calls with a level above the set one are dropped.
 */
public final class Logger {
    private static volatile int level = 1;

    private Logger() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    private static boolean isLoggable(int messageLevel) {
        return messageLevel <= level && level > 0;
    }

    public static void log(int messageLevel, String tag, String msg) {
        if (isLoggable(Math.min(messageLevel, 2))) {
            Log.println(messageLevel <= 1 ? Log.ERROR : Log.DEBUG, tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        log(2, tag, msg);
    }

    public static void info(String tag, String msg) {
        log(2, tag, msg);
    }

    public static void INFO(String tag, String msg) {
        log(2, tag, msg);
    }

    public static void W(String tag, String msg) {
        log(2, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(1, tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        log(1, tag, msg + (e == null ? "" : ": " + Log.getStackTraceString(e)));
    }

    public static void ERROR(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }
}
