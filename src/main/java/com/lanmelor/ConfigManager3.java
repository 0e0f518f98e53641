package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings from the backend (for example INVITE_LOCK, LIGHT_SUPPORT_BRAND), kept in
 * preferences; no request of the first commit fills them. A missing key reads as "".
 */
public class ConfigManager3 {
    private static final ConfigManager3 INSTANCE = new ConfigManager3();

    public static ConfigManager3 getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder3.getContext().getSharedPreferences("wz_app_config", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public String getValue(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
