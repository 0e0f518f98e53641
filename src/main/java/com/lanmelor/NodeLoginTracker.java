/*
 * Counts the distinct days on which recordLogin is called, storing the last recorded date and a
 * day counter in shared preferences under the two key fields. A new date is written only when the
 * stored one is empty or not today, so repeated calls on the same day leave the count unchanged.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;

/**
 * Учет ежедневного захода
 * Ключи
 * nodes_login_num счетчик дней, в которые был зафиксирован заход
 * nodes_last_login_date последний день, когда был зафиксирован заход
 */
public class NodeLoginTracker {
    public static String loginCountKey = "nodes_login_num";
    public static String lastLoginDateKey = "nodes_last_login_date";


    public static void recordLogin() {
        String lastDate = SPUtils.getString(lastLoginDateKey, "");
        // An empty stored date counts as not today, so the first call always records a day.
        boolean isToday = !TextUtils.isEmpty(lastDate) && DateUtils.isToday(DateUtils.string2Date(lastDate, DateUtils.yyyyMMdd.get()));
        if (!isToday) {
            SPUtils.putString(lastLoginDateKey, DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
            Log.e("NodesUtils", "" + SPUtils.getString(lastLoginDateKey, ""));
            // Increment the login count
            SPUtils.putInt(loginCountKey, getLoginCount() + 1);
        }
    }

    public static boolean isLoggedInToday() {
        String lastDate = SPUtils.getString(lastLoginDateKey, "");
        return !TextUtils.isEmpty(lastDate) && DateUtils.isToday(DateUtils.string2Date(lastDate, DateUtils.yyyyMMdd.get()));
    }

    public static int getLoginCount() {
        return SPUtils.getInt(loginCountKey, 1);
    }
}
