package com.hz.lib.xutil.common.logger;

import android.util.Log;

/**
 * The SDK's log: warnings go to the Android log.
 */
public final class Logger {
    private static final String TAG = "XUtil";

    private Logger() {
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void wTag(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
