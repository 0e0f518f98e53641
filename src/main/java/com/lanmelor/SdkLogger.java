package com.lanmelor;

/**
 * The ad SDK's logger: the levels of {@link AdLogger} plus developer traces.
 */
public class SdkLogger extends AdLogger {

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void DEV(String msg) {
        logDebug(msg);
    }

    public static void DEV(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void log(int level, String tag, String msg) {
        logDebug(tag, msg);
    }
}
