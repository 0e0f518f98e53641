package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.sdk.core.utils.DeviceIdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Facts about this app, the installed apps and apk files, for request parameters and the risk
 * checks.
 */
public class AppInfoUtils {

    /** One installed app (or apk file): package, version code, install and update times. */
    public static class InstallRecord {
        private final String packageName;
        private final int versionCode;
        private final long installTime;
        private final long updateTime;

        InstallRecord(PackageInfo info) {
            packageName = info.packageName;
            versionCode = info.versionCode;
            installTime = info.firstInstallTime;
            updateTime = info.lastUpdateTime;
        }

        public String getPackageName() {
            return packageName;
        }

        /** The version code. */
        public int onBookSwitch() {
            return versionCode;
        }

        public long getInstallTime() {
            return installTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }

    private static PackageInfo packageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static boolean isInstalled(String packageName, Context context) {
        return !TextUtils.isEmpty(packageName) && packageInfo(context, packageName, 0) != null;
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        return isInstalled(packageName, context);
    }

    /** The installed version code, or -1 when the app is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = TextUtils.isEmpty(packageName) ? null : packageInfo(context, packageName, 0);
        return info == null ? -1 : info.versionCode;
    }

    /** This app's version code. */
    public static int getAppId(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static int getAppId() {
        return getAppId(XUtil.getContext());
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    public static boolean isDebugMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether a request can go out now (a network is up). */
    public static boolean isSupported(Context context) {
        return isNetworkAvailable(context);
    }

    /** A meta-data value of this app's manifest, as text; "" when absent. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The channel from the manifest meta-data "channelID". */
    public static String getChannelName(Context context) {
        return getMetaData(context, "channelID");
    }

    public static String getCachedChannelId() {
        return getChannelName(XUtil.getContext());
    }

    public static String getChannelIdWithFallback() {
        return getCachedChannelId();
    }

    /** This app's first signing certificate as hex text; "" when unknown. */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
        return info == null || info.signatures == null || info.signatures.length == 0 ? "" : info.signatures[0].toCharsString();
    }

    public static String getDeviceKey(Context context) {
        return DeviceIdUtils.getCachedDeviceIdFromSp();
    }

    public static String getLibraryAppKey() {
        return DeviceIdUtils.getSmId();
    }

    public static String getPlatUid() {
        return MmkvStore.getInstance("hz_parameter").getString("plat_uid", "");
    }

    public static String getLocaleTag(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }

    public static String getDeviceLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }

    public static int getDeviceOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceModelName() {
        return Build.MODEL;
    }

    /** Installed apps that offer the shared user provider "com.wz.base.provider.<package>". */
    @SuppressWarnings("deprecation")
    public static List<String> getProviderPackages(Context context) {
        List<String> result = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS)) {
            if (info.providers == null) {
                continue;
            }
            for (ProviderInfo provider : info.providers) {
                if (provider.authority != null && provider.authority.startsWith("com.wz.base.provider.")) {
                    result.add(info.packageName);
                    break;
                }
            }
        }
        return result;
    }

    public static List<InstallRecord> getInstallRecords(Context context) {
        List<InstallRecord> records = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            records.add(new InstallRecord(info));
        }
        return records;
    }

    /** System apps and this app are left out of the checks of other apps. */
    public static boolean isIgnoredPackage(Context context, String packageName) {
        if (context.getPackageName().equals(packageName)) {
            return true;
        }
        PackageInfo info = packageInfo(context, packageName, 0);
        return info != null && info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /** The package of the activity. */
    public static String getActivityInfo(Activity activity) {
        return activity.getPackageName();
    }

    /** The package info of an apk file, or null when it is not a readable apk. */
    public static PackageInfo getApkInfo(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }

    public static void installApk(String apkPath, Context context) {
        if (!TextUtils.isEmpty(apkPath)) {
            AppUtils.installApp(new File(apkPath));
        }
    }

    /** Opens the installed app; false when it cannot be opened. */
    public static boolean launchApp(String packageName, Context context) {
        Intent intent = TextUtils.isEmpty(packageName) ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean openApp(String packageName, Context context) {
        return launchApp(packageName, context);
    }

    public static boolean installApp(String packageName, Context context) {
        return launchApp(packageName, context);
    }
}
