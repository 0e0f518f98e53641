package com.lanmelor;

/** Names the voice reading reports with. */
public final class TtsConstants {
    public static final String MODULE_NAME = "novel_tts";

    private TtsConstants() {
    }
}
