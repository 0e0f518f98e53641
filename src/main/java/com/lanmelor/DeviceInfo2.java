/*
 * Gathers device, app and network facts and caches several of them in static fields for reuse.
 * Identifiers come from telephony, the secure settings store, MD5 hashing and reflective lookups,
 * and getUniqueId chains them as fallbacks. buildDeviceInfoJson packs that id with brand, OS
 * release, network class and package name into one JSON object. OAID and VAID are fetched by
 * background tasks that persist non-empty values to the "deviceutil_info" preferences, so a first
 * call can return an empty string while later calls read the stored value. Network facts come from
 * one NetworkState built on first use and reused afterwards.
 */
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Instance methods are reached through getInstance, while the static methods need no instance; the
 * static id fields are shared by every caller in the process.
 */
public final class DeviceInfo2 {
    public static DeviceInfo2 instance;



    /**
     * Returns true only for preinstalled apps that were never updated. An updated system app has
     * FLAG_UPDATED_SYSTEM_APP set and counts as user-installed, so listInstalledApps keeps it.
     */
    public static boolean isSystemApp(ApplicationInfo app) {
        if ((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return false; // 用户安装或更新的系统应用
        }
        return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; there
     * is no locking around the null check.
     */
    public static DeviceInfo2 getInstance() {
        if (instance == null) {
            instance = new DeviceInfo2();
        }
        return instance;
    }

    /**
     * Builds one object per non-system package with appName, pkgName, appVersion and
     * appVersionCode, stores the array's JSON text in ImageLoader4's appListJson as a side effect,
     * and returns the array. A JSONException from put is rethrown unchecked.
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

            // Each run overwrites the previous list text with this run's result.
            ImageLoader4.getInstance().appListJson = myAppsInfo.toString();

            return myAppsInfo;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


    }


    /**
     * Tries the first package, then the second. getAppVersion yields an empty string for a package
     * that is not installed, so the result is empty when neither is present.
     */
    public String getMarketVersion(Context context)
    {
        String appVersion = getAppVersion(context,"com.bbk.appstore");
        if(!appVersion.isEmpty())
        {
            return appVersion;
        }
        appVersion = getAppVersion(context,"com.heytap.market");
        return appVersion;
    }

    /**
     * Any exception while reading the release string gives an empty string.
     */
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
     * MemoryInfo.totalMem is in bytes, so dividing by 1024 gives KiB: 4294967296 bytes becomes
     * 4194304. Returns -1 when the activity service is unavailable.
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
     * Reads the SIM serial only when a device ID is available. Any exception, such as a
     * SecurityException for a missing phone permission, is swallowed and an empty string returned.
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

    /**
     * Returns the telephony device ID, or an empty string when it is null or reading it throws.
     */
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
     * Despite the name, the result is the share of free space on the data partition: available
     * bytes over total bytes, times 100, truncated. With 32 GiB free of 128 GiB it returns 25.
     */
    public int getRomUsagePercent() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockcount = stat.getBlockCountLong();
        long availableblock = stat.getAvailableBlocksLong();
        long blocksize = stat.getBlockSizeLong();


        // The products are computed in long and then widened to double, so the division below
        // keeps its fraction until the final cast.
        double mAvailableROMMemory = availableblock * blocksize;
        double mTotalROMMemory = blockcount * blocksize;

        LanmeLorLogUtil.d("jdoe"," 可用ROM:" + mAvailableROMMemory + "B");
        LanmeLorLogUtil.d("jdoe"," 总ROM:" + mTotalROMMemory + "B");

        // If the total is zero, 0.0/0.0 is NaN and the int cast yields 0.
        return (int) (mAvailableROMMemory /
                mTotalROMMemory
                * 100);
    }


    /**
     * Looks up one package's versionName. If the package is not installed, the stack trace is
     * printed and the empty string is returned.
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

    /**
     * Process-wide caches filled lazily by the static getters below; the shown code never clears
     * them.
     */
    public static NetworkState networkState;
    public static String androidId;
    public static String vaid;
    public static String deviceIdHash;
    public static String oaid;

    /**
     * Returns the first non-empty id in this order: the OAID from getOaidAsync, the device-ID
     * hash, the Android ID, then the literal "0000000000". The OAID step can return empty before
     * its background fetch has stored anything, so a later call may return a different id than the
     * first.
     */
    public static String getUniqueId(Context context) {
        String oaid = getOaidAsync(context);
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        oaid = getDeviceIdHash(context);
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        oaid = getAndroidId(context);
        return !TextUtils.isEmpty(oaid) ? oaid : "0000000000";
    }

    /**
     * When no OAID is cached, schedules a background fetch and at once returns whatever was saved
     * under device_oaid, which is empty before any fetch succeeds. The task updates the field and
     * preferences only when the fetched value is non-empty and differs from the saved one. Once
     * the field is non-empty, calls return it without scheduling another fetch.
     */
    public static String getOaidAsync(final Context context) {
        if (TextUtils.isEmpty(oaid)) {
            ExecutorHub.getInstance().runInBackground(new Runnable() {
                @Override
                public void run() {
                    String xOaid = DeviceInfo2.fetchOaidValue(context);
                    if (!TextUtils.isEmpty(xOaid) && !TextUtils.equals(xOaid, context.getSharedPreferences("deviceutil_info", Context.MODE_PRIVATE).getString("device_oaid", ""))) {
                        DeviceInfo2.setOaid(xOaid);
                        context.getSharedPreferences("deviceutil_info", Context.MODE_PRIVATE).edit().putString("device_oaid", DeviceInfo2.getOaid()).apply();
                    }
                }
            });
            // This read runs on the calling thread right after scheduling, so it sees only values
            // persisted by earlier runs.
            oaid = context.getSharedPreferences("deviceutil_info", Context.MODE_PRIVATE).getString("device_oaid", "");
        }
        return oaid;
    }

    /**
     * Follows the same scheme as getOaidAsync, using fetchVaid and the device_vaid key.
     */
    public static String getVaidAsync(final Context context) {
        if (TextUtils.isEmpty(vaid)) {
            ExecutorHub.getInstance().runInBackground(new Runnable() {
                @Override
                public void run() {
                    String xVaid = DeviceInfo2.fetchVaid(context);
                    if (!TextUtils.isEmpty(xVaid) && !TextUtils.equals(xVaid, context.getSharedPreferences("deviceutil_info", Context.MODE_PRIVATE).getString("device_vaid", ""))) {
                        DeviceInfo2.setVaid(xVaid);
                        context.getSharedPreferences("deviceutil_info", Context.MODE_PRIVATE).edit().putString("device_vaid", DeviceInfo2.getVaid()).apply();
                    }
                }
            });
            vaid = context.getSharedPreferences("deviceutil_info", Context.MODE_PRIVATE).getString("device_vaid", "");
        }
        return vaid;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * digits. Null input, or MD5 being unavailable, gives null.
     */
    public static String md5(String input) {
        if (input == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            StringBuffer buffer = new StringBuffer();
            messageDigest.update(input.getBytes());
            byte[] digest = messageDigest.digest();
            for (byte b : digest) {
                buffer.append(toHex(b));
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Formats one byte as two lowercase hex digits. Masking with 127 drops the sign bit and adding
     * 128 restores it for negative bytes, which gives b & 0xFF: -1 becomes 127 + 128 = 255, "ff",
     * and 10 becomes "0a" through the leading zero.
     */
    public static String toHex(byte b) {
        int temp = b & 127;
        if (b < (byte) 0) {
            temp += 128;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(temp < 16 ? "0" : "");
        sb.append(Integer.toHexString(temp).toLowerCase());
        return sb.toString();
    }

    /**
     * Loads the id provider class by name, instantiates it and calls getOAID(Context)
     * reflectively. Any failure, including an absent class, is logged and leaves the empty string.
     */
    public static String fetchOaid(Context context) {
        String oaid = "";
        try {
            Class<?> idProviderImplClass = Class.forName("com.android.id.impl.IdProviderImpl");
            Object instance = idProviderImplClass.newInstance();
            Object _oaid = idProviderImplClass.getMethod("getOAID", new Class[]{Context.class}).invoke(instance, new Object[]{context});
            if (_oaid != null) {
                oaid = (String) _oaid;
            }
        } catch (Exception e) {
            AppLogger.errorWithTag("QSB.DeviceUtil", e.toString());
        }
        return oaid;
    }

    /**
     * Reflective getVAID counterpart of fetchOaid, with the same empty-string fallback.
     */
    public static String fetchVaid(Context context) {
        String vaid = "";
        try {
            Class<?> idProviderImplClass = Class.forName("com.android.id.impl.IdProviderImpl");
            Object instance = idProviderImplClass.newInstance();
            Object _vaid = idProviderImplClass.getMethod("getVAID", new Class[]{Context.class}).invoke(instance, new Object[]{context});
            if (_vaid != null) {
                vaid = (String) _vaid;
            }
        } catch (Exception e) {
            AppLogger.errorWithTag("QSB.DeviceUtil", e.toString());
        }
        return vaid;
    }

    public static String fetchOaidValue(Context context) {
        return fetchOaid(context);
    }

    /**
     * Unlike setOaid, ignores empty or null input, so a known OAID is not overwritten.
     */
    public static void saveOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            DeviceInfo2.oaid = oaid;
        }
    }

    public static String setOaid(String oaid) {
        DeviceInfo2.oaid = oaid;
        return oaid;
    }

    public static String getOaid() {
        return oaid;
    }

    public static String setVaid(String vaid) {
        DeviceInfo2.vaid = vaid;
        return vaid;
    }

    public static String getVaid() {
        return vaid;
    }

    /**
     * First calls the hidden getDefault and getMiuiDeviceId methods by reflection. If that class
     * or method is absent or throws, it falls back to TelephonyManager.getDeviceId, and if that
     * throws too it returns "0". The result can be null when either source returns null.
     */
    public static String getDeviceId2(Context context) {
        try {
            Class<?> telephonyManagerClass = Class.forName("miui.telephony.TelephonyManager");
            Method getDefaultMethod = telephonyManagerClass.getDeclaredMethod("getDefault", new Class[0]);
            getDefaultMethod.setAccessible(true);
            Object defaultManager = getDefaultMethod.invoke(null, new Object[0]);
            Method getMiuiDeviceIdMethod = telephonyManagerClass.getDeclaredMethod("getMiuiDeviceId", new Class[0]);
            getMiuiDeviceIdMethod.setAccessible(true);
            return (String) getMiuiDeviceIdMethod.invoke(defaultManager, new Object[0]);
        } catch (Exception e) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                return telephonyManager.getDeviceId();
            } catch (Exception e2) {
                return "0";
            }
        }
    }

    /**
     * Reads the Android ID from secure settings once and reuses it while it is non-empty.
     */
    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        return androidId;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Caches the MD5 of getDeviceId2, or the Android ID unhashed when that device id is empty or
     * null. The "0" fallback is non-empty, so it is hashed like a real id.
     */
    public static String getDeviceIdHash(Context context) {
        if (TextUtils.isEmpty(deviceIdHash)) {
            String deviceId2 = getDeviceId2(context);
            deviceIdHash = TextUtils.isEmpty(deviceId2) ? getAndroidId(context) : md5(deviceId2);
        }
        return deviceIdHash;
    }

    /**
     * Builds NetworkState on first use. This method and the two below never refresh it, so they
     * report the network as it was at that moment.
     */
    public static boolean isWifi(Context context) {
        if (networkState == null) {
            networkState = new NetworkState(context);
        }
        return NetworkState.isWifi(networkState);
    }

    public static String getNetworkClass(Context context) {
        if (networkState == null) {
            networkState = new NetworkState(context);
        }
        return NetworkState.getNetworkClass(networkState);
    }

    public static boolean isCmwap(Context context) {
        if (networkState == null) {
            networkState = new NetworkState(context);
        }
        return NetworkState.isCmwap(networkState);
    }

    /**
     * Stores the unique id under the key "oaid" even when it is a hash or an Android ID. Any
     * exception is printed, and the partly filled object is still returned.
     */
    public static JSONObject buildDeviceInfoJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oaid", DeviceInfo2.getUniqueId(context));
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("android_release", Build.VERSION.RELEASE);
            jsonObject.put("network", DeviceInfo2.getNetworkClass(context));
            jsonObject.put("sdk_version", 19L);
            jsonObject.put("app_name", DeviceInfo2.getPackageName(context));
            // The extra key is added only when this is non-empty, so it may be absent from the
            // result.
            String extra = ExtraInfoProvider.getExtraInfo();
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Snapshot of connectivity computed once in the constructor. If refreshing throws, the fields
     * keep their defaults, with networkClass "unknown".
     */
    public static class NetworkState {
        public boolean connected = false;
        public boolean wifi = false;
        public String networkClass = "unknown";
        public boolean cmwap = false;

        public NetworkState(Context context) {
            try {
                refreshStatus(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static boolean isWifi(NetworkState state) {
            return state.wifi;
        }

        public static String getNetworkClass(NetworkState state) {
            return state.networkClass;
        }

        public static boolean isCmwap(NetworkState state) {
            return state.cmwap;
        }

        /**
         * Fills the fields in stages. A missing ConnectivityManager or active network marks
         * everything unconnected. cmwap is then set from the extra info, even for a network that
         * is not connected, and a disconnected network stops there. For a connected network, type
         * 1 is reported as "wifi" and returns early. Types 7 and 9 set wifi but still take a class
         * from the telephony network type, and other types clear wifi.
         */
        public final void updateNetwork(Context context) {
            NetworkInfo networkInfo;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                this.connected = false;
                this.wifi = false;
                this.networkClass = "unconnected";
                this.cmwap = false;
                AppLogger.warn("QSB.DeviceUtil", "update network failed cause of connectivityManager null");
                return;
            }
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                this.connected = false;
                this.wifi = false;
                this.networkClass = "unconnected";
                this.cmwap = false;
                AppLogger.warn("QSB.DeviceUtil", "update network failed cause of NetworkInfo null");
                return;
            }
            String extraInfo = networkInfo.getExtraInfo();
            if (TextUtils.isEmpty(extraInfo) || extraInfo.length() < 3) {
                this.cmwap = false;
            } else {
                // True when the extra info ends in "wap" ignoring case, e.g. "cmwap" or "CMWAP",
                // but false for "cmnet".
                this.cmwap = extraInfo.regionMatches(true, extraInfo.length() - 3, "wap", 0, 3);
            }
            if (!networkInfo.isConnected()) {
                this.connected = false;
                this.wifi = false;
                this.networkClass = "unconnected";
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.debug("QSB.DeviceUtil", "update network success. NetworkInfo is unconnected");
                    return;
                }
                return;
            }
            // the result of this check is not used
            TextUtils.isEmpty(networkInfo.getSubtypeName());
            this.connected = true;
            switch (networkInfo.getType()) {
                case 1:
                    this.wifi = true;
                    this.networkClass = "wifi";
                    return;
                case 7:
                case 9:
                    this.wifi = true;
                    break;
                default:
                    this.wifi = false;
                    break;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager == null) {
                this.networkClass = "unknown";
                return;
            }
            // Reached for every connected type except 1; a missing TelephonyManager leaves
            // "unknown".
            updateNetworkClass(telephonyManager.getNetworkType());
        }

        /**
         * Any value outside the listed cases, such as 0 or 20, becomes "unknown".
         */
        public final void updateNetworkClass(int netWorkType) {
            switch (netWorkType) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    this.networkClass = "2g";
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    this.networkClass = "3g";
                    break;
                case 13:
                    this.networkClass = "4g";
                    break;
                default:
                    this.networkClass = "unknown";
                    break;
            }
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("QSB.DeviceUtil", "updateNetworkClass:netWorkClass = " + this.networkClass);
            }
        }

        /**
         * Recomputes all four fields, then logs them together when debug logging is on.
         */
        public final void refreshStatus(Context context) {
            updateNetwork(context);
            if (AppLogger.isDebugEnabled()) {
                StringBuilder sb = new StringBuilder();
                sb.append("networkStatus:isConnected = ");
                sb.append(this.connected);
                sb.append(", isWifi = ");
                sb.append(this.wifi);
                sb.append(", netWorkClass = ");
                sb.append(this.networkClass);
                sb.append(", isCmwap = ");
                sb.append(this.cmwap);
                AppLogger.debug("QSB.DeviceUtil", sb.toString());
            }
        }
    }
}
