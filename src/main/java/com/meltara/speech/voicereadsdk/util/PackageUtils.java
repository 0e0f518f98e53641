package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * Package facts of apk files and installed apps.
 */
public class PackageUtils {

    /** The package name inside an apk file, or null when it can't be parsed. */
    public static String getApkPackageName(Context context, String apkPath) {
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
            return info != null ? info.packageName : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The md5 of the installed app's apk, or "" when it is not installed. */
    public static String getInstalledApkMd5(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return PrefKeyUtils.fileMd5(info.sourceDir);
        } catch (Exception e) {
            return "";
        }
    }
}
