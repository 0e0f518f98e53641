package com.lanmelor;

import android.content.Context;

/**
 * Switches and the application context shared by the crash and performance monitoring code and
 * the novel pages. The context is the one the app's init stores in AppContextHolder3; the novel
 * guide switch is a setting in the "NOVEL_SP_APP" preferences.
 */
public class FeatureSwitch {
    public static final String KEY_GUIDE_DISABLED = "key_novel_guide_disabled";

    public static boolean enabled;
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

    /**
     * False until the setting is turned on, and while the app has no context yet.
     */
    public static boolean isGuideDisabled() {
        Context context = getAppContext();
        return context != null
                && context.getSharedPreferences("NOVEL_SP_APP", Context.MODE_PRIVATE).getBoolean(KEY_GUIDE_DISABLED, false);
    }
}
