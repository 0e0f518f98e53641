package com.bririvan.sdk.util;

import android.util.Log;

/** The SDK's log, under one tag. */
public final class Logger2 {
    private static final String TAG = "DMAdSdk";

    private Logger2() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
