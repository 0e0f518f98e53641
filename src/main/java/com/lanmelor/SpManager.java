package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * One named SharedPreferences file of the novel pages. preferences stays null until the novel
 * runtime has a context; the write methods then do nothing and the reads give the default.
 */
public class SpManager {
    public static final Map<String, SpManager> instances = new HashMap<>();

    public final String name;
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;

    public SpManager(String name, Context context) {
        this.name = name;
        this.preferences = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.prefs = preferences;
    }

    public static synchronized SpManager getInstance(String name) {
        SpManager sp = instances.get(name);
        if (sp == null || sp.preferences == null) {
            sp = new SpManager(name, NovelRuntime.getAppContext());
            instances.put(name, sp);
        }
        return sp;
    }

    public String getString(String key, String def) {
        return preferences == null ? def : preferences.getString(key, def);
    }

    public int getInt(String key, int def) {
        return preferences == null ? def : preferences.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences == null ? def : preferences.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public void putInt(String key, int value) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public void putLong(String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
