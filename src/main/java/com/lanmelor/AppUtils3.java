/*
 * Static helpers around the Android package manager, activity intents and usage statistics. They
 * look up package labels, versions, installers and this app's signing certificate, and they start
 * apps, store pages, URLs, install and uninstall screens. They also read the latest foreground app
 * from recent usage events. Many lookups catch exceptions and return an empty string, zero, false
 * or null instead of throwing. The foreground readers share the static lastPackageName and
 * lastClassName as a fallback cache, and isFastClick keeps its state in the static last. Reading
 * usage events depends on usage access, which hasUsageStatsPermission checks and
 * openUsageAccessSettings asks the user to grant.
 */
package com.lanmelor;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AppUtils3 {

    /**
     * 打开系统市场
     */
    public static void openMarket(Context context, String pkgName, String marketInPackage) {
        // An empty or null package name returns at once without starting anything.
        if (TextUtils.isEmpty(pkgName)) return;
        try {
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketInPackage)) {
                // Restricting the intent to one store package means startActivity fails when that
                // store is missing, and the catch below swallows it, instead of letting any market
                // handler take the link.
                intent.setPackage(marketInPackage);
            }
            // NEW_TASK is needed because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // Returns this app's own label, not the label of another package; any failure yields
            // an empty string.
            return info.applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取apk内部版本号
     */
    public static long getVersionCode(Context ctx, String targetPackage) {
        long version = 0;
        try {
            // API 28 added the long version code, which also carries the major version in its
            // upper 32 bits; older releases only expose the int versionCode. An unknown package
            // leaves 0.
            if (Build.VERSION.SDK_INT >= 28) {
                version = ctx.getPackageManager().getPackageInfo(targetPackage, 0).getLongVersionCode();
            } else {
                version = ctx.getPackageManager().getPackageInfo(targetPackage, 0).versionCode;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getVersionName(Context context, String pkgName) {
        String vn = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            // A package that declares no versionName gives null here; a missing package keeps the
            // empty string because the exception is ignored.
            vn = info.versionName;
        } catch (Exception e) {
        }
        return vn;
    }

    public static boolean isApkValid(String fileName, Context context) {
        boolean zResult = true;
        try {
            PackageManager pm = context.getPackageManager();
            // A non-null result means the package manager could parse the archive at that path; an
            // unreadable or non-APK file gives null and so false.
            PackageInfo PackageInfotag = pm.getPackageArchiveInfo(fileName, PackageManager.GET_ACTIVITIES);
            if (PackageInfotag != null) {
                zResult = true;
            } else {
                zResult = false;
                Log.e("hyw", "isApkValid Exception:false");
            }
        } catch (Exception e) {
            Log.e("hyw", "isApkValid Exception:" + e.getMessage());
            zResult = false;
            e.printStackTrace();
        }
        return zResult;
    }

    /**
     * 判断指定包名的应用是否已经安装
     *
     * @param packageName 包名
     * @param context     上下文
     * @return boolean true-已安装, false-未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        ApplicationInfo info = null;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, so
            // those count as installed.
            info = context.getPackageManager().getApplicationInfo(packageName
                    , PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return info != null;
    }

    public static void startApp(Context ctx, String packageName) {
        if (TextUtils.isEmpty(packageName)) return;
        try {
            // For a package with no launcher activity this returns null; any exception from
            // starting is logged rather than thrown.
            Intent mainIntent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
            ctx.startActivity(mainIntent);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("hyw", "startApp Exception:" + e.getMessage());
        }
    }

    /**
     * 获取指定包名应用的安装来源包名
     *
     * @param pkgName 包名
     * @param context 上下文
     */
    public static String getInstallerPackage(Context context, String pkgName) {
        try {
            PackageManager pckMan = context.getPackageManager();
            // A null or empty installer name and any failure both come back as an empty string, so
            // callers never see null.
            String res = pckMan.getInstallerPackageName(pkgName);
            if (TextUtils.isEmpty(res)) {
                return "";
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 指定包名是否为侧装包
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static boolean isSideloaded(Context context, String packageName) {
        // A package counts as side-loaded unless it was installed by this app itself. For example,
        // any other installer package gives true, and an installer equal to
        // context.getPackageName() gives false.
        try {
            PackageManager packageManager = context.getPackageManager();
            // 获取当前包的信息，检查是否为侧载
            PackageInfo packageInfo = null; // 0 表示获取基本信息
            // An unknown package throws NameNotFoundException here, which the catch turns into
            // false, so missing packages are not reported as side-loaded.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            // 获取安装源的包名
            String installerPackage = packageManager.getInstallerPackageName(packageName);

            // A null installer means none was recorded, and that counts as side-loaded.
            if (installerPackage != null) {
                Log.d("hyw", "This app was installed from: " + installerPackage);
                // 如果安装包源不是当前应用、则视为侧装
                return TextUtils.isEmpty(installerPackage) || !installerPackage.equals(context.getPackageName());
            } else {
                Log.d("hyw", "This app was not installed from an app store or a known source.");
                // 无安装源，为侧装
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 安装APK
     *
     * @param apkPath 应用apk下载完成后的本地地址
     */
    public static boolean installApk(Context ctx, String apkPath) {
        // The PACKAGE_INSTALL broadcast and the toast both happen before the file is checked, so
        // they occur even when no installer screen is opened.
        try {
            Intent getInstalledLen1gth = new Intent();
            getInstalledLen1gth.setAction("PACKAGE_INSTALL");
            ctx.sendBroadcast(getInstalledLen1gth);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A path without the .apk suffix gets one appended, for example /data/dl/app becomes
            // /data/dl/app.apk. The suffixed path is the one checked and shared. A null path
            // throws here and ends in false.
            if (!apkPath.endsWith(".apk")) {
                apkPath += ".apk";
            }
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ToastUtil.showSafe(ctx, "应用已下载成功，官方已验证，请放心使用");
            File file = new File(apkPath);
            // Only a non-empty regular file is handed to the installer; otherwise the method falls
            // through to false.
            if (file.length() > 0 && file.exists() && file.isFile()) {
                // The content URI authority is the app package name plus .cpafileprovider.
                // getUriForFile throws when no FileProvider with that authority covers the file,
                // and the catch then returns false.
                Uri data = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".cpafileprovider", new File(apkPath));
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the package installer open the content URI instead of a raw
                // file path.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ctx.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Time in milliseconds of the last click that isFastClick accepted, shared by all callers.
     */
    public static long last = 0;

    /**
     * A click counts as too fast when it comes under 800 ms after the last accepted one, and
     * rejected clicks do not move last. For example, with a click accepted at 1000, a call at 1500
     * returns true, and one at 1900 returns false and becomes the new reference.
     */
    public static boolean isFastClick() {
        synchronized (AppUtils3.class) {
            long now = System.currentTimeMillis();
            if (now - last < 800) {
                return true;
            }
            last = now;
        }
        return false;
    }

    /**
     * Starts an explicit activity by package and class name and returns false on any failure, such
     * as a missing or non-exported component.
     */
    public static boolean startComponent(Context ctx, String packageName, String activityName) {
        boolean startSuccess = false;
        try {
            Intent i = new Intent();
            i.setClassName(packageName, activityName);
            ctx.startActivity(i);
            startSuccess = true;
        } catch (Exception e) {
        }
        return startSuccess;
    }

    /**
     * Only ActivityNotFoundException is swallowed, so a URL with no handler does nothing; any
     * other exception still propagates to the caller.
     */
    public static void openUrl(Activity ctx, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Unlike openUrl, this accepts any Context by adding NEW_TASK, and it reports failure of any
     * kind as false.
     */
    public static boolean openUrlInNewTask(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * IMEI
     */
    public static String getImeiKey() {
        // Returns a fixed key name, not a device identifier.
        return "imei";
    }

    /**
     * Opens the system uninstall confirmation for the package; exceptions, such as no handling
     * activity, are not caught.
     */
    public static void uninstallApp(Activity ctx, String packageName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        ctx.startActivity(intent);
    }

    /**
     * The last foreground package and class seen by getForegroundPackage and getForegroundApp.
     * They are returned when the recent window holds no foreground event, and they start empty.
     */
    public static String lastPackageName = "";
    public static String lastClassName = "";

    /**
     * Scans usage events from the last 60 seconds, and each MOVE_TO_FOREGROUND event overwrites
     * topPackage, so the last one in iteration order wins. Without any such event in the window,
     * it returns the cached package from an earlier call.
     */
    public static String getForegroundPackage(Context context) {
        long current = System.currentTimeMillis();
        long interval = 60000;
        UsageStatsManager ums = null;
        String topPackage = "";
        ums = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // A single Event object is reused, and getNextEvent refills it on each step.
        UsageEvents.Event event = new UsageEvents.Event();
        UsageEvents usageEvents = ums.queryEvents(current - interval, current);
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                topPackage = event.getPackageName();
            }
        }
        if (!TextUtils.isEmpty(topPackage)) {
            lastPackageName = topPackage;
            return topPackage;
        }
        return lastPackageName;
    }

    /**
     * Runs the same scan as getForegroundPackage but also keeps the class name, returning a
     * two-element array of package and class. The two caches update separately, so an empty class
     * name keeps the previously cached class next to a new package.
     */
    public static String[] getForegroundApp(Context context) {
        String[] top = {lastPackageName, lastClassName};
        long current = System.currentTimeMillis();
        long interval = 60000;
        UsageStatsManager ums = null;
        String topPackage = "";
        String className = "";
        ums = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents.Event event = new UsageEvents.Event();
        UsageEvents usageEvents = ums.queryEvents(current - interval, current);
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                topPackage = event.getPackageName();
                className = event.getClassName();
            }
        }
        if (!TextUtils.isEmpty(topPackage)) {
            lastPackageName = topPackage;
        }
        if (!TextUtils.isEmpty(className)) {
            lastClassName = className;
        }
        top[0] = lastPackageName;
        top[1] = lastClassName;
        return top;
    }

    /**
     * Shows a toast naming this app right away and opens the usage access settings page two
     * seconds later on the main thread, so the user can read the hint first. The Runnable holds
     * the context until it runs.
     */
    public static void openUsageAccessSettings(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, 2000);// 2秒后自动跳转
        ToastUtil.show(context, "滑动找到" + AppUtils3.getAppName(context) + "，允许\"使用情况访问权限\" ");
    }

    public static boolean checkUsageAccess(Context context) {
        return hasUsageStatsPermission(context);
    }

    /**
     * Checks the GET_USAGE_STATS app op for this uid; API 29 renamed the call to
     * unsafeCheckOpNoThrow. MODE_DEFAULT defers to whether the PACKAGE_USAGE_STATS permission is
     * granted, and otherwise only MODE_ALLOWED counts. Any exception returns true.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        try {
            AppOpsManager usageStatsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = 1;
            if (Build.VERSION.SDK_INT >= 29) {
                mode = usageStatsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
            } else {
                mode = usageStatsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
            }
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
            }
            return mode == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns true when any usage stats exist between time 0 and now; a missing service or an
     * empty or null list gives false.
     */
    public static boolean hasRecentUsageStats(Context context) {
        long startTime = 0;
        long endTime = System.currentTimeMillis();

        Context appContext = context.getApplicationContext();
        UsageStatsManager sUsageStatsManager = (UsageStatsManager) appContext.getSystemService("usagestats");
        if (sUsageStatsManager == null)
            return false;

        List<UsageStats> usageStatsList = sUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime, endTime);
        if (usageStatsList == null || usageStatsList.size() <= 0) {
            return false;
        }
        return true;
    }


    /**
     * Builds a JSON string with package name, label, first-install and last-update times in epoch
     * milliseconds, and the int version code and version name. An unknown package yields {}.
     */
    public static String getPackageInfoJson(Context ctx, String pn) {
        JSONObject json = new JSONObject();
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(pn, 0);
            if (packageInfo != null) {
                json.put("packageName", pn);
                json.put("appName", packageInfo.applicationInfo.loadLabel(ctx.getPackageManager()).toString());
                json.put("lastUpdateTime", packageInfo.lastUpdateTime);
                json.put("firstInstallTime", packageInfo.firstInstallTime);
                json.put("versionCode", packageInfo.versionCode);
                json.put("versionName", packageInfo.versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * True when some activity answers the usage access settings intent, which is what
     * openUsageAccessSettings launches.
     */
    public static boolean isUsageAccessSettingsAvailable(Context ctx) {
        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        Context context = ctx.getApplicationContext();
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Returns the SHA-1 of this app's first signing certificate as uppercase hex bytes joined by
     * colons, for example bytes 0x0A and 0xFF give 0A:FF. The 20 digest bytes give 59 characters,
     * and any failure returns null.
     */
    public static String getSignatureSha1(Context ctx) {
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] signature = packageInfo.signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] digest = messageDigest.digest(signature);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking maps the signed byte into 0..255, so -1 prints as FF rather than
                // FFFFFFFF.
                int b = digest[i] & 0xFF;//与运算
                String hexString = Integer.toHexString(b).toUpperCase(Locale.US);
                // Single-digit values get a leading zero so that every byte takes exactly two
                // characters.
                if (hexString.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(hexString);
                //末尾添加冒号
                stringBuffer.append(":");
            }
            //去除最后一个冒号
            String result = stringBuffer.toString();
            // Drops the colon that was appended after the last byte.
            return result.substring(0, result.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
