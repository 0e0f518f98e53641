package com.lanmelor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The host app's package and the union app id from its manifest meta-data "union_appsid".
 */
public final class PackageInfo2 {
    public static String packageName;

    public static String getAppsId(Context context) {
        if (context == null) {
            return "";
        }
        packageName = context.getPackageName();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get("union_appsid");
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
