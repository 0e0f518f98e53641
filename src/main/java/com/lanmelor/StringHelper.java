package com.lanmelor;

import android.text.TextUtils;
import android.util.Log;

/**
 * String building helpers of the novel SDK.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    public static String concat(Object first, String second) {
        return String.valueOf(first) + second;
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    public static String formatLong(long value, String suffix) {
        return value + suffix;
    }

    public static String appendLong(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static void logDebug(String message, String value, String tag) {
        if (DebugFlags.DEBUG) {
            Log.d(tag, message + value);
        }
    }
}
