package com.lanmelor;

import android.content.Context;

/** The per-book auto-buy switch (the row's per-account list is NovelUtility.updateAccountStatus's). */
public class NovelAccountUtils {
    public static final String PREF_AUTO_BUY = "novel_auto_buy_";

    public static void setAutoBuyEnabled(Context context, String gid, boolean enabled) {
        context.getSharedPreferences(NovelSharedPrefs.NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PREF_AUTO_BUY + gid, enabled).apply();
    }
}
