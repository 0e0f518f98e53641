package com.lanmelor;

/**
 * The ad formats' logger, on top of {@link Logger}'s level.
 */
public final class Logger4 {
    private Logger4() {
    }

    public static void log(String tag, String msg) {
        Logger.log(2, tag, msg);
    }

    public static void log(int level, String tag, String msg) {
        Logger.log(level, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Logger.log(2, tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Logger.log(2, tag, msg);
    }

    public static void warn(int level, String tag, String msg) {
        Logger.log(level, tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Logger.error(tag, msg, e);
    }
}
