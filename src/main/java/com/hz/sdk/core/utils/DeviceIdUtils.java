package com.hz.sdk.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.lanmelor.DeviceInfo2;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

import cn.shuzilm.core.Main;

/**
 * Device identifiers: the system ones where the app may read them ("" where it may not), and an
 * ID of this install, made once and kept in preferences.
 */
public final class DeviceIdUtils {

    private static final String SP_NAME = "hz_device_id";
    private static volatile String sSmId;

    private DeviceIdUtils() {
    }

    private static Context ctx() {
        return XUtil.getContext();
    }

    /** The install's own ID (a random UUID made on first use). */
    public static synchronized String getCachedDeviceIdFromSp() {
        SharedPreferences sp = ctx().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String readDeviceIdFromFile() {
        return getCachedDeviceIdFromSp();
    }

    public static String getDeviceIdString(Context context) {
        return getCachedDeviceIdFromSp();
    }

    /** IMEI, else Android ID, else the install's ID. */
    public static String getDeviceIdByPriority(Context context) {
        String id = getImei(context);
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId(context);
        }
        return TextUtils.isEmpty(id) ? getCachedDeviceIdFromSp() : id;
    }

    /** The device-ID SDK's ID: "" until its query has answered. */
    public static String getSmId() {
        if (sSmId == null) {
            sSmId = "";
            Main.getQueryID(ctx(), "", "", 1, id -> sSmId = id == null ? "" : id);
        }
        return sSmId;
    }

    /** The OAID the app keeps (DeviceInfo2: in memory, else preferences deviceutil_info / device_oaid); "" while none. */
    public static String getOaid() {
        return DeviceInfo2.getOaidAsync(ctx());
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSimpleAndroidId() {
        return getAndroidId(ctx());
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSubscriberId() {
        try {
            TelephonyManager tm = (TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The Wi-Fi hardware address, or "" when the system hides it. */
    public static String getMacFallback(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if ("wlan0".equalsIgnoreCase(nif.getName()) && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(String.format("%02X:", b));
                    }
                    return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return "";
    }

    /** The name of the connected Wi-Fi ("<unknown ssid>" when hidden), or "". */
    @SuppressWarnings("deprecation")
    public static String getWifiBssid(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String ssid = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getSSID();
            return ssid == null ? "" : ssid;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getBrand(Context context) {
        return Build.BRAND == null ? "" : Build.BRAND;
    }
}
