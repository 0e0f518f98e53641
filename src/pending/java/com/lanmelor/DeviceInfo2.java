package com.lanmelor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanmelor.start.LanmeLorLogUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads device and app facts from Android APIs. Most reads return "" or -1 when they fail.
 */
public final class DeviceInfo2 {
    public static DeviceInfo2 instance;



    public static boolean isSystemApp(ApplicationInfo app) {
        if ((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return false; // 用户安装或更新的系统应用
        }
        return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Created on first use. There is no locking around the null check.
     */
    public static DeviceInfo2 getInstance() {
        if (instance == null) {
            instance = new DeviceInfo2();
        }
        return instance;
    }

    /**
     * Lists each package's label, package name, version name and version code, skipping system
     * apps. The JSON text is also stored in ImageLoader4's appListJson. A JSONException is
     * rethrown as RuntimeException.
     */
    public JSONArray listInstalledApps(Context context) {
        try {

            JSONArray myAppsInfo = new JSONArray();
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo packageInfo : packageInfos) {
                if (isSystemApp(packageInfo.applicationInfo)) {
                    continue;
                }
                JSONObject appsInfo = new JSONObject();
                appsInfo.put("appName", packageInfo.applicationInfo.loadLabel(pm));
                appsInfo.put("pkgName", packageInfo.applicationInfo.packageName);
                appsInfo.put("appVersion", packageInfo.versionName);
                appsInfo.put("appVersionCode", packageInfo.versionCode);
                myAppsInfo.put(appsInfo);
            }
            Log.d("AppInfo", "getMyAllApps: " + myAppsInfo.toString());

            ImageLoader4.getInstance().appListJson = myAppsInfo.toString();

            return myAppsInfo;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


    }


    public String getMarketVersion(Context context)
    {
        // com.bbk.appstore is checked first. com.heytap.market is tried only when that yields an
        // empty string, and "" is returned when neither is installed.
        String appVersion = getAppVersion(context,"com.bbk.appstore");
        if(!appVersion.isEmpty())
        {
            return appVersion;
        }
        appVersion = getAppVersion(context,"com.heytap.market");
        return appVersion;
    }

    public String getOsVersion(Context context)
    {
        try
        {
            return Build.VERSION.RELEASE;
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Returns total RAM in KiB, for example 4294967296 bytes becomes 4194304. Returns -1 when
     * there is no ActivityManager.
     */
    public long getTotalMemory(Context context)
    {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(am !=null) {
            am.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem / 1024l;
        }
        return -1;
    }

    public String getManufacturer()
    {
        return Build.MANUFACTURER;
    }

    /**
     * The SIM serial is returned only when a device id can be read. Any exception, such as a
     * missing permission, yields "".
     */
    public String getSimSerialNumber(Context context)
    {
        try
        {
            TelephonyManager simNum = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);

            if (simNum.getDeviceId() != null)
                return simNum.getSimSerialNumber();

        }
        catch (Exception ex)
        {

        }
        return "";
    }

    public String getDeviceId(Context context)
    {
        try
        {
            TelephonyManager deviceNum = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);

            if (deviceNum.getDeviceId() != null)
                return deviceNum.getDeviceId();
        }
        catch (Exception ex)
        {

        }
        return "";
    }

    /**
     * Returns the percentage of the data partition still available, truncated. For example, 25 GB
     * free of 100 GB gives 25.
     */
    public int getRomUsagePercent() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockcount = stat.getBlockCountLong();
        long availableblock = stat.getAvailableBlocksLong();
        long blocksize = stat.getBlockSizeLong();


        double mAvailableROMMemory = availableblock * blocksize;
        double mTotalROMMemory = blockcount * blocksize;

        LanmeLorLogUtil.d("jdoe"," 可用ROM:" + mAvailableROMMemory + "B");
        LanmeLorLogUtil.d("jdoe"," 总ROM:" + mTotalROMMemory + "B");

        return (int) (mAvailableROMMemory /
                mTotalROMMemory
                * 100);
    }


    /**
     * Returns "" when the package is not installed.
     */
    public String getAppVersion(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            versionName = info.versionName;
            Log.d("AppInfo", "isAppInstalled: " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }




    public String getModel()
    {
        return Build.MODEL;
    }
}
