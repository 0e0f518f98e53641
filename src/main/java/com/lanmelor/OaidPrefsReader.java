package com.lanmelor;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Map;

/** Reads and writes the cached OAID, kept as a JSON object under "oaid". */
public final class OaidPrefsReader {
    public static final String KEY = "oaid";
    public static final OaidPrefsReader instance = new OaidPrefsReader();

    /** Returns the cached id, or null when nothing (or no id) is cached. */
    public String read(SharedPreferences prefs) {
        if (prefs == null) {
            return null;
        }
        String json = prefs.getString(KEY, null);
        if (json == null) {
            return null;
        }
        try {
            return OaidHelper2.parseOaidFromJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public void write(SharedPreferences prefs, Map<String, String> oaid) {
        if (prefs != null && oaid != null) {
            prefs.edit().putString(KEY, new JSONObject(oaid).toString()).apply();
        }
    }
}
