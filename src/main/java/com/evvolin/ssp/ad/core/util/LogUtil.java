package com.evvolin.ssp.ad.core.util;

import android.util.Log;

/**
 * The SDK's log helper; logs under one tag without the caller's class name.
 */
public final class LogUtil {
    private static final String TAG = "UBiXAd";

    private LogUtil() {
    }

    public static void dNoClassName(String message) {
        Log.d(TAG, message);
    }

    public static void dNoClassName(String method, String message) {
        Log.d(TAG, method + ": " + message);
    }

    public static void eNoClassName(String method, String message) {
        Log.e(TAG, method + ": " + message);
    }
}
