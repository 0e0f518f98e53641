package com.lanmelor;

/** Small string building helpers for log and key text, and log calls that go through AppLog2. */
public final class LogUtil {
    private LogUtil() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder builder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder createBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder startWrap(String start) {
        return newBuilder(start);
    }

    public static StringBuilder tag(String start) {
        return newBuilder(start);
    }

    /** e.g. ("onScroll", 2, "-") gives "onScroll2-" to append more to. */
    public static StringBuilder buildLogMessage(String text, int value, String suffix) {
        return newBuilder(text).append(value).append(suffix);
    }

    public static String appendValue(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String buildString(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendWithSeparator(StringBuilder builder, String value, String separator) {
        return builder.append(value).append(separator).toString();
    }

    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, String second, String third) {
        return String.valueOf(first) + second + third;
    }

    public static String format(String text) {
        return String.valueOf(text);
    }

    public static String format(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String buildKey(String first, String second) {
        return String.valueOf(first) + second;
    }

    public static String formatDuration(long millis, String suffix) {
        return millis + suffix;
    }

    public static String formatElapsed(long millis, String suffix) {
        return millis + suffix;
    }

    public static String formatLength(String prefix, int length) {
        return prefix + length;
    }

    /** A directory path without its trailing separators. */
    public static String normalizePath(String path) {
        String result = path;
        while (result.length() > 1 && result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static void log(String message) {
        AppLog2.log(message);
    }

    public static void log(String message, String value, String tag) {
        AppLog2.log(tag, message + value);
    }

    public static void log(String message, int value, String tag) {
        AppLog2.log(tag, message + value);
    }

    public static void logDebug(String tag, String message) {
        AppLog2.log(tag, message);
    }

    public static void logError(String tag, Throwable error) {
        AppLog2.e(tag, error);
    }
}
