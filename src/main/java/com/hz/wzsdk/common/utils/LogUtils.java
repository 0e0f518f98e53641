package com.hz.wzsdk.common.utils;

import com.lanmelor.AdLogger;

/**
 * Short names for the SDK log levels of {@link AdLogger}.
 */
public class LogUtils extends AdLogger {

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void e(String tag, String msg) {
        logError(tag, msg);
    }
}
