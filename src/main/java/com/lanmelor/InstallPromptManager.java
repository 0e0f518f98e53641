package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers, per ad source, whether a downloaded app still waits for its install prompt. */
public final class InstallPromptManager {
    private static final InstallPromptManager INSTANCE = new InstallPromptManager();
    public static final String PREFS = "novel_install_prompt";

    public static InstallPromptManager getInstance() {
        return INSTANCE;
    }

    public void setInstallState(boolean pending, String source) {
        Context context = NovelRuntime.getAppContext();
        if (context == null || source == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(source, pending).apply();
    }
}
