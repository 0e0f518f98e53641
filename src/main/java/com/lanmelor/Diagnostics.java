package com.lanmelor;

import android.util.Log;

/** Warnings tagged with the simple class name of their source. */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void warnFormat(Object source, String format, Object... args) {
        Log.w(source.getClass().getSimpleName(), String.format(format, args));
    }
}
