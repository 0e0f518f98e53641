package com.lanmelor;

import android.util.Log;

/** Loader-wide settings and error log of the image loader. */
public class GlobalRequestRegistry {
    public static RequestProcessor requestProcessor;

    public static void setRequestProcessor(RequestProcessor processor) {
        requestProcessor = processor;
    }

    public static void logError(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
