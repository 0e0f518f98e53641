package com.lanmelor;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.hz.lib.xutil.app.AppUtils;

import java.util.List;

/**
 * The download and risk code's names for the app facts of {@link AppInfoUtils}.
 */
public class PackageMatcher extends AppInfoUtils {

    public static boolean matches(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean matchesPackage(String packageName, Context context) {
        return isInstalled(packageName, context);
    }

    public static List<InstallRecord> getInstalledApps(Context context) {
        return getInstallRecords(context);
    }

    /** The installed version code of the package, or -1. */
    public static int setCurrentPosition(Context context, String packageName) {
        return getVersionCode(context, packageName);
    }

    public static PackageInfo getPackageInfo(Context context, String apkPath) {
        return getApkInfo(context, apkPath);
    }

    /** The record of an apk file, or null when it is not a readable apk. */
    public static InstallRecord readInstallRecord(Context context, String apkPath) {
        PackageInfo info = getApkInfo(context, apkPath);
        return info == null ? null : new InstallRecord(info);
    }

    public static void install(String apkPath, Context context) {
        installApk(apkPath, context);
    }

    public static boolean isDebugBuild(Context context) {
        return isDebugMode(context);
    }

    public static int getAppVersionCode(Context context) {
        return getAppId(context);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception ignored) {
            // unknown
        }
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppSign(Context context) {
        return AppUtils.getAppSignatureSHA1();
    }

    public static String getAppMd5(Context context) {
        return AppUtils.getAppSignatureMD5();
    }
}
