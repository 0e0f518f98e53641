package com.lanmelor;

/**
 * The strategies' logger, on top of {@link Logger}'s level.
 */
public final class Logger6 {
    private Logger6() {
    }

    public static void log(String tag, String msg) {
        Logger.log(2, tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger.log(2, tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.log(2, tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Logger.error(tag, msg, e);
    }
}
