/*
 * Static logging helpers that write to android.util.Log under a tag built from the #NovelLog:
 * prefix. They are gated by loggingEnabled, which starts as AppContext.debugEnabled. Each public
 * helper returns at once when logging is off, and otherwise passes a fixed LogLevel to
 * logWithLevel. logWithLevel picks the Log method from the level's ordinal. It does not check the
 * flag, so direct calls to it always log.
 */
package com.lanmelor;

import android.util.Log;

import logging.core.api.level.type.LogLevel;

public abstract class Logger3 {

    public static boolean loggingEnabled;

    static {
        // Runs once when the class loads and copies the debug flag into both fields, so a later
        // change to AppContext.debugEnabled is not seen here.
        boolean debugEnabled = AppContext.debugEnabled;
        loggingEnabledCopy = debugEnabled;
        loggingEnabled = debugEnabled;
    }

    /**
     * It is declared after the static block but has no initializer, so it keeps the value assigned
     * there.
     */
    public static boolean loggingEnabledCopy;

    public static void logInfo(String tag, String message) {
        if (!loggingEnabled) {
            return;
        }
        logWithLevel(LogLevel.INFO, tag, message, null);
    }

    public static void logWarn(String tag, String message) {
        if (!loggingEnabled) {
            return;
        }
        logWithLevel(LogLevel.WARN, tag, message, null);
    }

    public static void logWithLevel(LogLevel level, String tag, String message, Throwable error) {
        // A null message becomes an empty string, so the Log calls always get a non-null message.
        if (message == null) {
            message = "";
        }
        String fullTag = LogUtil.concat("#NovelLog:", tag);

        // Levels are matched by their declaration order; unknown levels are not logged.
        switch (level.ordinal()) {
            // Ordinal 0 goes to Log.d, 1 to Log.e, 2 to Log.i, 3 to Log.v and 4 to Log.w; when
            // error is non-null the throwable overload is used so its stack trace is logged too.
            case 1:
                if (error != null) {
                    Log.e(fullTag, message, error);
                } else {
                    Log.e(fullTag, message);
                }
                break;
            case 4:
                if (error != null) {
                    Log.w(fullTag, message, error);
                } else {
                    Log.w(fullTag, message);
                }
                break;
            case 2:
                if (error != null) {
                    Log.i(fullTag, message, error);
                } else {
                    Log.i(fullTag, message);
                }
                break;
            case 3:
                if (error != null) {
                    Log.v(fullTag, message, error);
                } else {
                    Log.v(fullTag, message);
                }
                break;
            case 0:
                if (error != null) {
                    Log.d(fullTag, message, error);
                } else {
                    Log.d(fullTag, message);
                }
                break;
        }
    }

    public static void logError(String message) {
        if (!loggingEnabled) {
            return;
        }
        logWithLevel(LogLevel.ERROR, "#NovelLog", message, null);
    }

    public static void logErrorWithThrowable(String message, Throwable error) {
        if (!loggingEnabled) {
            return;
        }
        logWithLevel(LogLevel.ERROR, "#NovelLog", message, error);
    }

    public static void logDebug(String tag, String message) {
        if (!loggingEnabled) {
            return;
        }
        logWithLevel(LogLevel.DEBUG, tag, message, null);
    }

    public static void logStackTrace(String tag) {
        if (!loggingEnabled) {
            return;
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Writes one debug line per stack frame, starting from index 0 of the returned array.
        for (StackTraceElement element : stackTrace) {
            logWithLevel(LogLevel.DEBUG, tag, element.toString(), null);
        }
    }

    public static void logErrorWithTag(String tag, String message) {
        if (!loggingEnabled) {
            return;
        }
        logWithLevel(LogLevel.ERROR, tag, message, null);
    }

    public static void logException(Exception error) {
        if (!loggingEnabled) {
            return;
        }
        // Prints through printStackTrace instead of Log, so neither the #NovelLog tag nor a level
        // is applied.
        error.printStackTrace();
    }

    public static void logDebugDefault(String message) {
        if (!loggingEnabled) {
            return;
        }
        logWithLevel(LogLevel.DEBUG, "#NovelLog", message, null);
    }
}
