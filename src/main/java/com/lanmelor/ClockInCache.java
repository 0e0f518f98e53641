package com.lanmelor;

import com.hz.lib.xutil.data.TodaySpUtils;

/**
 * Today's clock-in slots as JSON (a list of DayClockInBean). Kept in the daily store, so a new day
 * starts without them and ClockInPresenter lays out fresh ones.
 */
public class ClockInCache {
    private static final String KEY = "day_clock_in_slots";

    public static String getCache() {
        return TodaySpUtils.getString(KEY, "");
    }

    public static void setCache(String json) {
        TodaySpUtils.putString(KEY, json);
    }
}
