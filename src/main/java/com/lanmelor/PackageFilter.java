package com.lanmelor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.drabevia.sdk.mduisdk.permission.AppListActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class PackageFilter {
    public static long lastClickTime;
    public static String topPackageName="";
    public static String topClassName="";

    public static String getImeiKey(){
        return "imei";
    }
    public static String getImeiParam(){
        return "&imei=";
    }

    public static String getPackageInfoJson(Context context,String packageName) {
        JSONObject jsonObject = new JSONObject();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,0);
            if (packageInfo != null) {
                jsonObject.put("packageName",packageName);//应用包名
                jsonObject.put("appName", packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());// app 名
                jsonObject.put("lastUpdateTime", packageInfo.lastUpdateTime);//apk 最后更新时间
                jsonObject.put("firstInstallTime",packageInfo.firstInstallTime);//apk 首次安装时间
                jsonObject.put("versionCode", packageInfo.versionCode);
                jsonObject.put("versionName",packageInfo.versionName);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    public static synchronized String getInstalledPackageNames(Context context) {
        StringBuilder builder = new StringBuilder();
        List<PackageInfo> installedPackages = getInstalledPackages(context, 0);
        if (installedPackages != null) {
            for (int i = 0, size = installedPackages.size(); i < size; i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                builder.append(packageInfo.packageName);
                if (i < size - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }
    public static List<PackageInfo> getInstalledPackages(Context context, int flags) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages;
        try {
            packages = packageManager.getInstalledPackages(flags);
        } catch (Exception e) {
            // 回退：通过 pm 命令列出包名
            packages = new ArrayList<>();
            BufferedReader result = null;
            try {
                Process exec = Runtime.getRuntime().exec("pm list packages");
                result = new BufferedReader(new InputStreamReader(exec.getInputStream()));
                String s;
                while ((s = result.readLine()) != null) {
                    s = s.substring(s.indexOf(':') + 1);
                    PackageInfo pkg = packageManager.getPackageInfo(s, flags);
                    packages.add(pkg);
                }
                exec.waitFor();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (result != null) {
                    try {
                        result.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return packages;
    }
    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();
            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(cert);
            StringBuffer hexString = new StringBuffer();
            // 字节数组转换为 16 进制字符串
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAppLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int label = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(label);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 判断是否为主线程
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
    // 判断手机是否安装指定包名的第三方应用
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(
                    packageName, //要查找的包名
                    PackageManager.GET_UNINSTALLED_PACKAGES);//查找所有包括卸载的应用
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return info != null;
    }
    // 应用安装的来源渠道
    public static String getInstallerPackageName2(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String installerPackageName = packageManager.getInstallerPackageName(packageName);
            if(TextUtils.isEmpty(installerPackageName)){
                return "";
            }
            return installerPackageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    // 检查app是否从第三方渠道安装
    public static boolean isInstalledFromOtherSource(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo(packageName, 0);
            String installPackage = packageManager.getInstallerPackageName(packageName);
            if (installPackage != null){
                Log.d("hyw", "This app was installed from: " + installPackage);
                return TextUtils.isEmpty(installPackage) || !installPackage.equals(context.getPackageName());
            } else {
                Log.d("hyw", "This app was not installed from an app store or a known source.");
                return true;
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static String getVersionName(Context context,String packagename) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packagename, 0).versionName;
        } catch (Exception e) {

        }
        return versionName;
    } // 打开应用市场
    public static void openMarket(Context context,String packagename,String marketPkg) {
        try {
            if (TextUtils.isEmpty(packagename)){
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packagename);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(!TextUtils.isEmpty(marketPkg)){
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 打开链接，无可处理的页面时忽略
    public static void viewUrl(Activity activity, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
    // 打开浏览器
    public static boolean openBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri url_uri = Uri.parse(url);//要浏览的页面的url
            intent.setData(url_uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }
    // 安装apk
    public static boolean installApk(Context context, String path) {
        try {
            Intent broadcast = new Intent();
            broadcast.setAction("PACKAGE_INSTALL");
            context.sendBroadcast(broadcast);
            Intent intent = new Intent(Intent.ACTION_VIEW);

            if (!path.endsWith(".apk")) {
                path += ".apk";
            }
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String message = "应用已下载成功，官方已验证，请放心使用";

            ToastUtils2.showToast(context, message);
            File file = new File(path);
            if (file.length() > 0 && file.exists() && file.isFile()) {
                Uri data = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".tbsfileprovider",
                        new File(path));

                intent.setDataAndType(data, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }
    public static void startApp(Context context, String packageName){
        if(TextUtils.isEmpty(packageName)){
            return;
        }
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger3.error("hyw","startApp Exception:"+e.getMessage());
        }
    }
    public static boolean isApkValid(String archiveFilePath,Context context){
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(
                    archiveFilePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            }
            Log.e("hyw", "isApkValid Exception:false");
            return false;
        } catch (Exception e) {
            Log.e("hyw", "isApkValid Exception:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
    // 启动第三方app指定页面跳转
    public static boolean launchComponent(Context context,String pkg,String cls) {
        try {
            Intent intent = new Intent();
            intent.setClassName(pkg,cls);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 防重复点击事件
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static long getVersionCode(Context context,String packageName) {
        long versionCode = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
            } else {
                versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void uninstallPackage(Activity an,String pkg){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + pkg));
        an.startActivity(intent);
    }


    public static boolean hasUsageStatsPermission(Context context) {
        long ts = System.currentTimeMillis();
        @SuppressLint("WrongConstant")
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getApplicationContext().getSystemService("usagestats");
        if ( usageStatsManager == null) {
            return false;
        }
        List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, ts);
        return queryUsageStats != null && !queryUsageStats.isEmpty();
    }
    public static void openPermissionSettings(Activity activity) { // 打开权限设置页面
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
        activity.startActivity(new Intent(activity, AppListActivity.class));
    }

    public static boolean isUsageAccessSettingsAvailable(Context context) {
        return context.getApplicationContext().getPackageManager().queryIntentActivities(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
    public static String getTopPackageName(Context context) {
        long endTime = System.currentTimeMillis();
        long beginTime = endTime - 1000 * 60;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents.Event e = new UsageEvents.Event();
        UsageEvents usageEvents = usageStatsManager.queryEvents(beginTime,endTime);
        String topPkg = "";
        // 解析usageEvents
        while (usageEvents.hasNextEvent()) { // 遍历，记录最近一次打开的应用
            // 获取下个事件，存入到e
            usageEvents.getNextEvent(e);
            if (e.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED){
                topPkg = e.getPackageName();
            }
        }
        if(!TextUtils.isEmpty(topPkg)){
            topPackageName = topPkg;
        }else{
            return topPackageName;
        }

        return topPackageName;

    }
    public static String[] updatePageInfo(Context context){
        String[] info = new String[2];
        info[0] = topPackageName;
        info[1] = topClassName;
        long endTime = System.currentTimeMillis();
        long beginTime = endTime - 1000 * 60;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents.Event e = new UsageEvents.Event();
        UsageEvents usageEvents = usageStatsManager.queryEvents(beginTime,endTime);
        String topPkg = "";
        String topCls = "";
        // 遍历
        while (usageEvents.hasNextEvent()) {
            // 获取下个事件，存入到e
            usageEvents.getNextEvent(e);
            if (e.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED){
                topPkg = e.getPackageName();
                topCls = e.getClassName();
            }
        }
        if(!TextUtils.isEmpty(topPkg)){
            topPackageName = topPkg;
        }
        if(!TextUtils.isEmpty(topCls)){
            topClassName = topCls;
        }
        info[0] = topPackageName;
        info[1] = topClassName;
        return info;
    }
}
