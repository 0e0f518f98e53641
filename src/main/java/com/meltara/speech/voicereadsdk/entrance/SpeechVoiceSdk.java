package com.meltara.speech.voicereadsdk.entrance;

import android.app.Application;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;

/** Entry of the voice ad SDK: keeps the app and the settings it was started with. */
public final class SpeechVoiceSdk {
    private static Application application;
    private static VoiceConfig config;

    private SpeechVoiceSdk() {
    }

    public static void init(Application app, VoiceConfig voiceConfig) {
        application = app;
        config = voiceConfig;
    }

    public static Application getApplication() {
        return application;
    }

    public static VoiceConfig getConfig() {
        return config;
    }
}
