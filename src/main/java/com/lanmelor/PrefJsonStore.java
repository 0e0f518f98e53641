package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON objects kept in named preference files, one object per key. */
public final class PrefJsonStore {
    private static Context context;

    private PrefJsonStore() {
    }

    public static synchronized void ensureLoaded() {
        if (context == null) {
            context = NovelRuntime.getAppContext();
        }
    }

    private static SharedPreferences prefs(String file) {
        ensureLoaded();
        return context == null ? null : context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** The stored object, or null when none is stored or it does not parse. */
    public static JSONObject getJson(String file, String key) {
        SharedPreferences p = prefs(file);
        String json = p == null ? null : p.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** saveNow writes synchronously; otherwise the write is applied in the background. */
    public static void putJson(String file, String key, JSONObject value, boolean saveNow) {
        SharedPreferences p = prefs(file);
        if (p == null || value == null) {
            return;
        }
        SharedPreferences.Editor editor = p.edit().putString(key, value.toString());
        if (saveNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
