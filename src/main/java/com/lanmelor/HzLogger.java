package com.lanmelor;

/**
 * The earn SDK's logger: the levels of {@link AdLogger} (tag "HZSDK", on when the log_show
 * string is "true") plus a few shorthands.
 */
public class HzLogger extends AdLogger {

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void log(String msg) {
        logDebug(msg);
    }

    public static void logWebView(String msg) {
        logDebug("HZ_WEBVIEW", msg);
    }

    public static void logException(String msg, Throwable e) {
        logError(msg, e);
    }
}
