package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The voice reader's tone settings, kept in preferences: the chosen speaker (0..3, -1 before any
 * choice), whether its low variant is on, and the low flag saved while AI multi-role is on.
 */
public final class ToneConfig {
    public static final String PREFS = "novel_tts_tone";
    public static volatile boolean loaded;
    private static SharedPreferences prefs;

    private ToneConfig() {
    }

    public static synchronized void load() {
        Context context = NovelRuntime.getAppContext();
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            loaded = true;
        }
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            load();
        }
        return prefs;
    }

    public static void putString(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    public static int getToneIndex() {
        SharedPreferences p = prefs();
        try {
            return p == null ? -1 : Integer.parseInt(p.getString("speaker", "-1"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean isLowTone() {
        SharedPreferences p = prefs();
        return p != null && p.getBoolean("low_tone", false);
    }

    public static void setLowTone(boolean low) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putBoolean("low_tone", low).apply();
        }
    }

    public static boolean getPreviousLowTone() {
        SharedPreferences p = prefs();
        return p != null && p.getBoolean("previous_low_tone", false);
    }

    public static void setPreviousLowTone(boolean low) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putBoolean("previous_low_tone", low).apply();
        }
    }
}
