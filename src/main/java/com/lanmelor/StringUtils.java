package com.lanmelor;

import android.text.TextUtils;
import android.util.Log;

/**
 * String helpers of the novel data service.
 */
public class StringUtils {
    public static final boolean DEBUG = AppContext.DEBUG;

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start == null ? "" : start);
    }

    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static String appendToString(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * The gid as text, with prefix before it; a negative gid gives the prefix alone.
     */
    public static String formatGid(long gid, String prefix) {
        String p = prefix == null ? "" : prefix;
        return gid < 0 ? p : p + gid;
    }

    public static void debugLog(String message, String value, String tag) {
        if (DEBUG) {
            Log.d(tag, message + value);
        }
    }

    public static void logEvent(String event, String value) {
        if (DEBUG) {
            Log.d("NovelDataService", TextUtils.isEmpty(value) ? event : event + ":" + value);
        }
    }
}
