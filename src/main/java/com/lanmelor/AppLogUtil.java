/*
 * Static logging helper: init stores an ILogger and a debuggable flag, which falls back to true if
 * ApplicationInfo cannot be read; log prefers that logger, else Android's debug log when
 * debuggable.
 */
package com.lanmelor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.apm.applog.ILogger;

public class AppLogUtil {
    public static int versionCode = 10890;
    static {
        // The first character of "10890" is '1', which is below '4', so versionCode keeps 10890.
        int ch = String.valueOf(10890).charAt(0);
        if(ch >= '4') {
            versionCode = 10010489;
        }
    }

    public static boolean debuggable;
    public static ILogger logger;

    public static void init(Context context, ILogger iLogger) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable e) {
            debuggable = true;
        }

        logger = iLogger;
    }

    public static void logFatal(Throwable e) {
        log("U SHALL NOT PASS!", e);
    }

    public static void logMessage(String msg) {
        log(msg, null);
    }

    public static void log(String msg, Throwable throwable) {
        // Before init runs, logger is null and debuggable is false, so messages are dropped
        // silently.
        if(logger != null) {
            logger.log(msg, throwable);
        } else if(debuggable) {
            Log.d("AppLog", msg, throwable);
        }
    }
}
