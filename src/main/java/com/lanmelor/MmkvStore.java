package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.lib.xutil.XUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Named key-value stores of the SDK ("default" and the ones named by callers), kept in
 * SharedPreferences files "mmkv_<name>".
 */
public class MmkvStore {

    private static final Map<String, MmkvStore> STORES = new HashMap<>();
    private final SharedPreferences sp;

    private MmkvStore(String name) {
        sp = XUtil.getContext().getSharedPreferences("mmkv_" + name, Context.MODE_PRIVATE);
    }

    public static MmkvStore getDefault() {
        return getInstance("default");
    }

    public static synchronized MmkvStore getInstance(String name) {
        MmkvStore store = STORES.get(name);
        if (store == null) {
            store = new MmkvStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    /** mode (single or multi process) does not matter for these files. */
    public static MmkvStore getInstance(String name, int mode) {
        return getInstance(name);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putInt3(String key, int value) {
        putInt(key, value);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putLong2(String key, long value) {
        putLong(key, value);
    }

    public void putString(String key, String value) {
        putString2(key, value);
    }

    public void putString2(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean2(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
