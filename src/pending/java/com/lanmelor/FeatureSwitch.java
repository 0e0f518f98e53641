package com.lanmelor;

/**
 * Switches of the novel pages that the app settings can turn off.
 */
public final class FeatureSwitch {
    public static final String KEY_GUIDE_DISABLED = "key_novel_guide_disabled";

    private FeatureSwitch() {
    }

    public static boolean isGuideDisabled() {
        return SpManager.getInstance("NOVEL_SP_APP").getBoolean(KEY_GUIDE_DISABLED, false);
    }
}
