package com.lanmelor;

import android.content.Context;

/**
 * Switches and the application context shared by the crash and performance monitoring code.
 * The context is the one the app's init stores in AppContextHolder3.
 */
public class FeatureSwitch {
    public static boolean enabled;
    public static boolean guideDisabled;
    /**
     * Names the monitored SDK; its tracking files are kept under a folder of this name.
     */
    public static String sdkInfo = "";

    public static Context getAppContext() {
        return AppContextHolder3.getContext();
    }

    public static String getSdkInfo() {
        return sdkInfo;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isGuideDisabled() {
        return guideDisabled;
    }
}
