package com.lanmelor;

import android.os.Build;
import android.text.TextUtils;

/** Vendor ROM checks over the system properties (read through SystemPropertyReader; "" when unset). */
public final class SystemPropertyUtil {
    /** Lower-case words in the display id of vivo's and Gionee's ROMs. */
    public static final String VIVO_KEYWORD = "funtouch";
    public static final String GIONEE_KEYWORD = "amigo";

    public static String getProperty(String name) {
        String value = SystemPropertyReader.getSystemProperty(name);
        return value == null ? "" : value;
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** Huawei's UI name and version, e.g. "EmotionUI_10.0.0". */
    public static String getUiName() {
        return getProperty("ro.build.version.emui");
    }

    public static boolean isHuaweiRom() {
        return !TextUtils.isEmpty(getUiName()) || !TextUtils.isEmpty(getProperty("ro.build.hw_emui_api_level"));
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProperty("ro.build.version.opporom"));
    }
}
