/*
 * Gathers device identifiers, app version details and a network snapshot, and caches each in
 * static fields shared by every caller. init fills the caches in a fixed order, and each getter
 * also fills its own cache on first use, so callers need not call init first. OAID and VAID are
 * first returned from shared preferences and then refreshed by a background task that reads them
 * reflectively and saves any new value. buildInfoJson puts several of these cached values into one
 * JSON object.
 */
package com.lanmelor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class DeviceUtil {

    /**
     * Connectivity snapshot taken once, in the constructor; the fields change again only if
     * updateNetwork or logNetworkStatus is called on the instance.
     */
    public static class NetworkState {
        public boolean isConnected = false; // 是否联网
        public boolean isWifi = false; // 当前是否为Wifi
        public boolean isCmwap = false; // 是否为cmwap
        public String netWorkClass = null; // 网络类型 wifi 2g 3g 4g

        /**
         * Any exception is swallowed, so the fields keep the values set before the failure, or
         * their defaults (false and null).
         */
        public NetworkState(final Context context) {
            try {
                logNetworkStatus(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets all four fields from the active network; each early return leaves a consistent
         * state, such as unconnected with isWifi false.
         */
        public final void updateNetwork(Context context) {
            TelephonyManager telephoneMgr = null;

            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no connectivity service the device is treated as offline rather than failing.
            if (cm == null) {
                isConnected = false;
                isWifi = false;
                netWorkClass = "unconnected";
                isCmwap = false;
                AppLogger.warn("QSB.DeviceUtil", "update network failed cause of connectivityManager null");
                return;
            }

            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null) {
                isConnected = false;
                isWifi = false;
                netWorkClass = "unconnected";
                isCmwap = false;
                AppLogger.warn("QSB.DeviceUtil", "update network failed cause of NetworkInfo null");
                return;
            }

            String extraInfo = ni.getExtraInfo();
            // Marks a WAP connection when extraInfo ends in "wap", ignoring case: "cmwap" gives
            // true, "cmnet" gives false, and strings shorter than three characters give false.
            if (!TextUtils.isEmpty(extraInfo) && extraInfo.length() >= 3) {
                isCmwap = extraInfo.regionMatches(true, extraInfo.length() - 3, "wap", 0, 3);
            } else {
                isCmwap = false;
            }

            isConnected = ni.isConnected();
            // netWorkClass becomes "unconnected", but isCmwap keeps the value just derived from
            // extraInfo.
            if (!isConnected) {
                isConnected = false;
                isWifi = false;
                netWorkClass = "unconnected";
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.debug("QSB.DeviceUtil", "update network success. NetworkInfo is unconnected");
                }
                return;
            }

            String subtypeName = ni.getSubtypeName();
            TextUtils.isEmpty(subtypeName);

            int type = ni.getType();
            // Wi-Fi returns at once, so the telephony network type is never consulted for it.
            if (type == ConnectivityManager.TYPE_WIFI) {
                isWifi = true;
                netWorkClass = "wifi";
                return;
            } else if (type == ConnectivityManager.TYPE_ETHERNET || type == ConnectivityManager.TYPE_BLUETOOTH) {
                isWifi = true;
            } else {
                isWifi = false;
            }

            // The mobile class depends on the telephony service; without it the class is "unknown"
            // while isConnected stays true.
            telephoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephoneMgr == null) {
                netWorkClass = "unknown";
                return;
            }

            int netWorkType = telephoneMgr.getNetworkType();
            updateNetworkClass(netWorkType);
            return;
        }

        /**
         * Maps a TelephonyManager network type code to a class: EDGE gives "2g", HSPA gives "3g",
         * LTE gives "4g", and any code not listed gives "unknown".
         */
        public final void updateNetworkClass(int netWorkType) {
            String netWorkClass = null;
            switch (netWorkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netWorkClass = "2g";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    netWorkClass = "3g";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netWorkClass = "4g";
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default:
                    netWorkClass = "unknown";
            }

            // The local variable shadows the field, so the field must be assigned through this.
            this.netWorkClass = netWorkClass;
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("QSB.DeviceUtil", "updateNetworkClass:netWorkClass = " + netWorkClass);
            }
        }

        /**
         * Refreshes every field and then logs them when debug logging is on; the constructor goes
         * through here.
         */
        public final void logNetworkStatus(final Context context) {
            this.updateNetwork(context);
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("QSB.DeviceUtil", "networkStatus:" + "isConnected = " + isConnected + ", isWifi = "
                        + isWifi + ", netWorkClass = " + netWorkClass + ", isCmwap = " + isCmwap);
            }
        }
    }

    /**
     * Filled by getAppInfo; when the package lookup fails, versionName is "1.0.0", versionCode is
     * 1 and targetSdkVersion stays 0.
     */
    public static class AppInfo {
        public String versionName;
        public String channel;
        public int versionCode;
        public int targetSdkVersion;
    }


    /**
     * In this class it is assigned only by init, which sets it to "unknown" when it is null or
     * empty.
     */
    public static String deviceId;
    public static String deviceIdMd5; // md5 of the device id, or the android id
    /**
     * Held in memory and mirrored in the "deviceutil_info" preferences under "device_oaid"; the
     * VAID uses "device_vaid" the same way.
     */
    public static String oaid;
    public static String vaid;
    public static String oaidVersion;
    public static String androidId;

    /**
     * Created lazily by ensureNetworkState and never replaced in this class, so every getter reads
     * the same snapshot.
     */
    public static NetworkState networkState = null;
    public static AppInfo appInfo = null;


    /**
     * Guards init only; the individual getters keep their own caches whether or not init has run.
     */
    public static boolean initialized = false;

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Fills the caches in order: hashed device id, app info, OAID, VAID, network state, then the
     * Android id; a second call does nothing.
     */
    public static void init(Context context){
        if (!initialized) {
            // get deviceId md5
            getDeviceIdMd5(context);

            // get version & channel
            getAppInfo(context);

            getOaid(context);
            getVaid(context);

            // get network state
            ensureNetworkState(context);

            // Set before the Android id is read, so a failure there does not make later calls
            // repeat the whole sequence.
            initialized = true;

            if(deviceId == null || deviceId.length() == 0){
                deviceId = "unknown";
            }

            try {
                // get android id
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                androidId = android_id;
            } catch (Exception e) {
                AppLogger.errorWithTag("QSB.DeviceUtil", "initialize " + e.toString());
            }
        }
    }

    /**
     * Returns the cached value if it is non-empty; otherwise it hashes the device id, or falls
     * back to the raw Android id when the device id is empty.
     */
    public static String getDeviceIdMd5(Context context) {
        if (TextUtils.isEmpty(deviceIdMd5)) {
            // This local shadows the static deviceId, so the field is left unchanged here.
            String deviceId = getMiuiOrPhoneDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                deviceIdMd5 = md5(deviceId);
            } else {
                // The Android id is stored unhashed and may be null, in which case the next call
                // tries again.
                deviceIdMd5 = getAndroidId(context);
            }
        }
        return deviceIdMd5;
    }

    // MIUI device id via reflection, falling back to the telephony device id
    public static String getMiuiOrPhoneDeviceId(Context context) {
        try {
            // On devices without this class the lookup throws, which sends control to the
            // telephony fallback.
            Class<?> tmClass = Class.forName("miui.telephony.TelephonyManager");
            Method defaultMethod = tmClass.getDeclaredMethod("getDefault");
            defaultMethod.setAccessible(true);
            Object tmInstance = defaultMethod.invoke(null);
            Method getMiuiDeviceId = tmClass.getDeclaredMethod("getMiuiDeviceId");
            getMiuiDeviceId.setAccessible(true);
            return (String) getMiuiDeviceId.invoke(tmInstance);
        } catch (Exception e) {
            try {
                TelephonyManager telephonymanager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A null result here reaches getDeviceIdMd5, which treats it as empty.
                return telephonymanager.getDeviceId();
            } catch (Exception ex) {
                // "0" is non-empty, so getDeviceIdMd5 hashes it like any other id.
                return "0";
            }
        }
    }

    /**
     * Returns null for null input or when MD5 is unavailable; otherwise a 32-character string, two
     * hex digits for each of the 16 digest bytes.
     */
    public static String md5(String input) {

        if (null == input) {
            return null;
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        StringBuffer md5StrBuff = new StringBuffer();

        // The bytes come from the platform default charset, so the same text hashes the same only
        // under the same default.
        byte[] byteArray = input.getBytes();
        messageDigest.update(byteArray, 0, byteArray.length);

        byte[] md5Byte = messageDigest.digest();
        for (int i = 0; i < md5Byte.length; i++) {
            md5StrBuff.append(byteToHex(md5Byte[i]));
        }

        return md5StrBuff.toString();
    }

    /**
     * Examples: -1 gives 127 + 128 = 255, written "ff"; 10 gives "0a", with the leading zero
     * added.
     */
    public static String byteToHex(byte ib) {
        // unsigned value of the byte, as two lowercase hex digits
        int value = (ib & 0x7f) + (ib < 0 ? 128 : 0);
        return (value < 16 ? "0" : "") + Integer.toHexString(value).toLowerCase();
    }

    /**
     * Reads the shared snapshot, so the result reflects the network at the first call, not the
     * current one.
     */
    public static boolean isWifi(Context context) {
        ensureNetworkState(context);
        return networkState.isWifi;
    }

    public static boolean isCmwap(Context context) {
        ensureNetworkState(context);
        return networkState.isCmwap;
    }

    public static String getNetworkClass(Context context) {
        ensureNetworkState(context);
        return networkState.netWorkClass;
    }

    /**
     * Caches the secure setting; a null or empty result is queried again on the next call.
     */
    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(androidId)) {
            String android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            androidId = android_id;
        }
        return androidId;
    }

    /**
     * Built once and cached; the channel comes from the "CHANNEL" manifest metadata and stays null
     * when absent.
     */
    public static AppInfo getAppInfo(Context context) {
        if (appInfo == null) {
            appInfo = new AppInfo();

            PackageInfo packageInfo = null;

            try {
                String result = getPackageName(context);
                // A missing package sets the fallback version values; packageInfo stays null, so
                // the copy below is skipped.
                packageInfo = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
            } catch (PackageManager.NameNotFoundException e) {
                appInfo.versionName = "1.0.0";
                appInfo.versionCode = 1;
            }

            try {
                // A null metaData throws inside this try and is caught, leaving channel unset.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                        getPackageName(context),
                        128);
                Object channel = applicationInfo.metaData.get("CHANNEL");
                if (channel != null) {
                    appInfo.channel = channel.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Overwrites any fallback values with the installed package's real version and target
            // SDK.
            if (packageInfo != null) {
                appInfo.versionCode = packageInfo.versionCode;
                appInfo.versionName = packageInfo.versionName;
                appInfo.targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            }
        }
        return appInfo;
    }

    // returns the cached oaid and refreshes it in the background
    public static String getOaid(final Context context) {
        // An empty stored value leaves oaid empty, so every call schedules another background read
        // until one value has been saved.
        if(TextUtils.isEmpty(oaid)) {
            ExecutorHub.getInstance().runInBackground(new Runnable() {
                @Override
                public void run() {
                    String retVal = fetchOaid(context);
                    // Saves only a non-empty value that differs from the stored one, so an
                    // unchanged OAID causes no write.
                    if(!TextUtils.isEmpty(retVal) && !TextUtils.equals(retVal, context.getSharedPreferences(
                            "deviceutil_info", Context.MODE_PRIVATE).getString(
                            "device_oaid", ""))) {
                        setOaid(retVal);
                        context.getSharedPreferences("deviceutil_info",
                                Context.MODE_PRIVATE).edit().putString(
                                "device_oaid", retVal).apply();
                    }
                }
            });
            // Returns the stored value at once, which is "" on first run; a newer value from the
            // background task is seen only on later calls.
            oaid = context.getSharedPreferences("deviceutil_info",
                    Context.MODE_PRIVATE).getString(
                    "device_oaid", "");
        }
        return oaid;
    }

    public static String fetchOaid(Context context) {
        return readOaid(context);
    }

    public static String setOaid(String retVal) {
        oaid = retVal;
        return retVal;
    }
    /**
     * Loads the provider class by reflection, creates an instance and calls getOAID with the
     * context; a null result or any exception gives "".
     */
    public static String readOaid(Context context) {
        Class<?> idProviderImplClass;
        try {
            idProviderImplClass = Class.forName("com.android.id.impl.IdProviderImpl");
            Object idProvider = idProviderImplClass.newInstance();
            Method getOaidMethod = idProviderImplClass.getMethod("getOAID", Context.class);
            Object oaidValue = getOaidMethod.invoke(idProvider, context);
            if (oaidValue != null) {
                return (String) oaidValue;
            } else {
                return "";
            }
        } catch (Exception e) {
            AppLogger.errorWithTag("QSB.DeviceUtil", e.toString());
            return "";
        }
    }

    /**
     * Creates the snapshot only on first use; later calls keep the existing instance.
     */
    public static void ensureNetworkState(Context context) {
        if (networkState == null) {
            networkState = new NetworkState(context);
        }
    }

    /**
     * Gathers OAID, build details, network class, a fixed sdk_version and the package name; a null
     * value leaves its key out, because org.json's put removes the key for null.
     */
    public static JSONObject buildInfoJson(Context context) {
        JSONObject buinfo = new JSONObject();
        try {
            buinfo.put("oaid", getOaid(context));
            buinfo.put("brand", Build.BRAND);
            buinfo.put("android_release", Build.VERSION.RELEASE);
            buinfo.put("network", getNetworkClass(context));
            buinfo.put("sdk_version", 7L);
            buinfo.put("form", getPackageName(context));
            // oaid_version is added only when some caller has set oaidVersion.
            if (!TextUtils.isEmpty(oaidVersion)) {
                buinfo.put("oaid_version", oaidVersion);
            }

        } catch (Exception e) {
            // A failed put is only printed, so the object comes back with the keys added before
            // the failure.
            e.printStackTrace();
        }
        return buinfo;
    }

    /**
     * Returns the in-memory value without a context or any refresh; it is null until getOaid or
     * setOaid has run.
     */
    public static String getCachedOaid() {
        return oaid;
    }

    public static String getCachedVaid() {
        return vaid;
    }

    // returns the cached vaid and refreshes it in the background
    public static String getVaid(final Context context) {
        // Works like getOaid, using readVaid and the "device_vaid" preference key.
        if(TextUtils.isEmpty(vaid)) {
            ExecutorHub.getInstance().runInBackground(new Runnable() {
                @Override
                public void run() {
                    String retVal = readVaid(context);
                    if(!TextUtils.isEmpty(retVal) && !TextUtils.equals(retVal, context.getSharedPreferences(
                            "deviceutil_info", Context.MODE_PRIVATE).getString(
                            "device_vaid", ""))) {
                        setVaid(retVal);
                        context.getSharedPreferences("deviceutil_info",
                                Context.MODE_PRIVATE).edit().putString(
                                "device_vaid", retVal).apply();
                    }
                }
            });
            vaid = context.getSharedPreferences("deviceutil_info",
                    Context.MODE_PRIVATE).getString(
                    "device_vaid", "");
        }
        return vaid;
    }

    // get vaid
    public static String readVaid(Context context) {
        Class<?> idProviderImplClass;
        try {
            // Same reflective provider as readOaid, calling getVAID instead; a null result or any
            // exception gives "".
            idProviderImplClass = Class.forName("com.android.id.impl.IdProviderImpl");
            Object idProvider = idProviderImplClass.newInstance();
            Method getVaidMethod = idProviderImplClass.getMethod("getVAID", Context.class);
            Object vaidValue = getVaidMethod.invoke(idProvider, context);
            if (vaidValue != null) {
                return (String) vaidValue;
            } else {
                return "";
            }
        } catch (Exception e) {
            AppLogger.errorWithTag("QSB.DeviceUtil", e.toString());
            return "";
        }
    }

    /**
     * Returns its argument so that the caller can chain the value.
     */
    public static String setVaid(String retVal) {
        vaid = retVal;
        return retVal;
    }
}
