package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored record of forced reward-video shows: the last show, the start of the current 24-hour
 * window and the shows counted in it.
 */
public final class ForceVideoRecord {
    public static final String PREFS = "novel_force_video";

    private ForceVideoRecord() {
    }

    private static SharedPreferences prefs() {
        Context context = NovelRuntime.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getLastShowTime() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("last_show_time", 0L);
    }

    public static long getFrequencyStartTime() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("frequency_start_time", 0L);
    }

    public static int getShowCount() {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getInt("show_count", 0);
    }
}
