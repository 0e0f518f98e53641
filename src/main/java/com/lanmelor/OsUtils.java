package com.lanmelor;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/** OS name and version for the partner task API (HarmonyOS, or the vendor ROM's version property). */
public class OsUtils {
    public static boolean isHarmonyOs() {
        try {
            Class<?> build = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(build.getMethod("getOsBrand").invoke(build)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyVersion() {
        return property("hw_sc.build.platform.version");
    }

    public static String getOsName(String brand) {
        if (isHarmonyOs()) return "HarmonyOS";
        String b = brand == null ? "" : brand.toLowerCase();
        if (b.contains("huawei") || b.contains("honor")) return "EMUI";
        if (b.contains("xiaomi") || b.contains("redmi")) return "MIUI";
        if (b.contains("oppo") || b.contains("realme") || b.contains("oneplus")) return "ColorOS";
        if (b.contains("vivo")) return "OriginOS";
        return "Android";
    }

    public static String getOsVersion(String brand) {
        String b = brand == null ? "" : brand.toLowerCase();
        String v = "";
        if (b.contains("huawei") || b.contains("honor")) v = property("ro.build.version.emui");
        else if (b.contains("xiaomi") || b.contains("redmi")) v = property("ro.miui.ui.version.name");
        else if (b.contains("oppo") || b.contains("realme") || b.contains("oneplus")) v = property("ro.build.version.opporom");
        else if (b.contains("vivo")) v = property("ro.vivo.os.version");
        return TextUtils.isEmpty(v) ? Build.VERSION.RELEASE : v;
    }

    private static String property(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
