package com.bririvan.sdk.manager;

import android.os.Handler;
import android.os.Looper;

import com.bririvan.sdk.config.AdConfig2;

/**
 * Holds the SDK config last received from the ad server (null until one arrives) and the main
 * thread handler the SDK posts UI work to.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile AdConfig2 config;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public static Handler getMainHandler() {
        return MAIN;
    }

    public static AdConfig2 getConfig() {
        return config;
    }

    public static AdConfig2 currentConfig() {
        return config;
    }

    public static void setConfig(AdConfig2 newConfig) {
        config = newConfig;
    }
}
