package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The listen mode's voice settings: the speaker chosen in the tone menu (ToneConfig's "speaker",
 * -1 before any choice), offline (local engine) or online speakers, speed and pitch steps.
 */
public final class VoiceSettings {
    /** Whether the sleep timer is on (reported with the voice stats). */
    public static boolean timerSwitch;

    private VoiceSettings() {
    }

    private static SharedPreferences prefs() {
        Context context = NovelRuntime.getAppContext();
        return context == null ? null : context.getSharedPreferences(ToneConfig.PREFS, Context.MODE_PRIVATE);
    }

    public static int getSpeakerIndex() {
        return ToneConfig.getToneIndex();
    }

    /** Unselecting forgets the chosen speaker. */
    public static void setSpeakerSelected(boolean selected) {
        if (!selected) {
            ToneConfig.putString("speaker", "-1");
        }
    }

    public static boolean isOffline() {
        SharedPreferences p = prefs();
        return p != null && p.getBoolean("offline", false);
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences p = prefs();
        try {
            return p == null ? defaultValue : Integer.parseInt(p.getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getSpeed() {
        return getInt("speed", 5);
    }
}
