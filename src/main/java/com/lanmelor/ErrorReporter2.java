package com.lanmelor;

import android.util.Log;

/** Logs errors that are caught and not rethrown. */
public final class ErrorReporter2 {
    private ErrorReporter2() {
    }

    public static void report(Throwable e) {
        Log.e("ErrorReporter", String.valueOf(e.getMessage()), e);
    }
}
