package com.lanmelor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hz.lib.xutil.XUtil;

/**
 * The host app: its context and the facts the SDKs report about it. Channel, sub-channel, custom
 * rule and personal data are set by the host at start; the rest is read from the package.
 */
public class AppInfo {
    public static String bundleId;
    public static String appName;
    public static String appVersion;
    public static String appChannel;
    public static String appSubchannel;
    public static String customRule;
    public static String personalData;

    public static Context getInstance() {
        Context context = XUtil.getContext();
        return context != null ? context : AppContextHolder3.getContext();
    }

    public static Context getContext() {
        return getInstance();
    }

    public static Context getAppInfo() {
        return getInstance();
    }

    public static PackageInfo packageInfo() {
        Context context = getInstance();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? appVersion : info.versionName;
    }

    public static String getAppName() {
        Context context = getInstance();
        if (context == null) {
            return appName;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static String getAppSubchannel() {
        return appSubchannel;
    }

    public static String getCustomRule() {
        return customRule;
    }
}
