package com.lanmelor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The auto-buy setting of a book: the value kept in its shelf row and the per-book switch. */
public class NovelAccountUtils {
    public static final String PREF_AUTO_BUY = "novel_auto_buy_";

    /** The shelf row's autobuy value: {autoBuyKey: state}. */
    public static String getAutoBuyValue(Context context, String key, String state) {
        try {
            return new JSONObject().put(String.valueOf(key), state).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static void setAutoBuyEnabled(Context context, String gid, boolean enabled) {
        context.getSharedPreferences(NovelSharedPrefs.NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PREF_AUTO_BUY + gid, enabled).apply();
    }
}
