package com.hz.lib.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.lib.xutil.XUtil;

/**
 * Values that hold for the current day only: the first access on a new day clears everything
 * stored before it.
 */
public final class TodaySpUtils {

    static final String SP_NAME = "today_sp";
    static final String KEY_DAY = "__today_sp_day";

    private TodaySpUtils() {
    }

    static synchronized SharedPreferences getSp() {
        SharedPreferences sp = XUtil.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String today = DateUtils.getNowString(DateUtils.yyyyMMdd.get());
        if (!today.equals(sp.getString(KEY_DAY, null))) {
            sp.edit().clear().putString(KEY_DAY, today).commit();
        }
        return sp;
    }

    public static boolean put(String key, Object value) {
        return SPUtils.put(getSp(), key, value);
    }

    public static boolean putInt(String key, int value) {
        return put(key, value);
    }

    public static int getInt(String key, int defValue) {
        return (Integer) SPUtils.get(getSp(), key, defValue);
    }

    public static boolean putLong(String key, long value) {
        return put(key, value);
    }

    public static long getLong(String key, long defValue) {
        return (Long) SPUtils.get(getSp(), key, defValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return (Boolean) SPUtils.get(getSp(), key, defValue);
    }

    public static boolean putString(String key, String value) {
        return SPUtils.put(getSp(), key, (Object) value);
    }

    public static String getString(String key, String defValue) {
        return (String) SPUtils.get(getSp(), key, defValue);
    }
}
