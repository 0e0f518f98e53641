package com.lanmelor;

import android.util.Log;

/** Logs errors that are caught and not rethrown. */
public final class ErrorReporter2 {
    private ErrorReporter2() {
    }

    /** Logs a formatted error message (String.format arguments). */
    public static void logError(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    /** Logs at the given android.util.Log priority, with the error's stack trace when there is one. */
    public static void log(int priority, Throwable error, String message, Object... args) {
        String text = args.length > 0 ? String.format(message, args) : message;
        Log.println(priority, "ErrorReporter", error == null ? text : text + "\n" + Log.getStackTraceString(error));
    }

    /** Logs an error that is only worth a warning. */
    public static void log(Throwable e) {
        Log.w("ErrorReporter", String.valueOf(e.getMessage()), e);
    }

    public static void report(Throwable e) {
        Log.e("ErrorReporter", String.valueOf(e.getMessage()), e);
    }
}
