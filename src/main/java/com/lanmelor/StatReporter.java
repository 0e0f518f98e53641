package com.lanmelor;

import com.baidu.ubc.UBCManager;

/** Reports the voice reader's tone menu choices as "novel_tts_tone" statistics events. */
public final class StatReporter {
    public static final String EVENT_ID = "novel_tts_tone";
    private static final StatReporter INSTANCE = new StatReporter();
    public final UBCManager ubc = new UBCManager();

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    /** A tone (or AI multi-role) was chosen. */
    public void report(String tone) {
        ubc.onEvent(EVENT_ID, "{\"type\":\"tone\",\"value\":\"" + tone + "\"}");
    }

    /** The AI multi-role switch was clicked while it was in the given state. */
    public void reportState(String checked) {
        ubc.onEvent(EVENT_ID, "{\"type\":\"ai_switch\",\"value\":\"" + checked + "\"}");
    }

    /** A speaker was switched to; key "0" is a normal tone, "1" a low one. */
    public void reportWithValue(String key, String value) {
        ubc.onEvent(EVENT_ID, "{\"type\":\"speaker\",\"key\":\"" + key + "\",\"value\":\"" + value + "\"}");
    }
}
