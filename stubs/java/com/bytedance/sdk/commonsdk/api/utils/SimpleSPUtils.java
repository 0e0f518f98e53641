// Stand-in for the ByteDance common SDK (pangrowth commonsdk): not served; only the members this app calls.
package com.bytedance.sdk.commonsdk.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.djx.DJXSdk;

/** A named SharedPreferences file of the application (the context given to DJXSdk.init). */
public class SimpleSPUtils {
    private final SharedPreferences sp;

    private SimpleSPUtils(String name) {
        sp = DJXSdk.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SimpleSPUtils getInstance(String name) {
        return new SimpleSPUtils(name);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
