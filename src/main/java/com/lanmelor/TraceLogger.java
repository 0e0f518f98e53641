package com.lanmelor;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects trace lines of a reading session while enabled, and writes them to the log on dump.
 */
public final class TraceLogger {
    public static boolean enabled = AppContext.DEBUG;
    public static final List<String> lines = new ArrayList<>();
    public static long startTime;

    public static synchronized void prepare() {
        startTime = System.currentTimeMillis();
    }

    public static synchronized void commit() {
        lines.add("commit +" + (System.currentTimeMillis() - startTime) + "ms");
    }

    public static synchronized void dump() {
        for (String line : lines) {
            Log.d("NovelTrace", line);
        }
    }

    public static synchronized void reset() {
        lines.clear();
        startTime = 0;
    }
}
