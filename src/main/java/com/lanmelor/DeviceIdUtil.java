package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.hz.sdk.core.utils.DeviceIdUtils;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The device facts the partner task SDK sends with its requests (ids, screen, network, battery).
 * A value the device does not give is "".
 */
public class DeviceIdUtil {
    private static String userAgent;

    /** Reads the user agent once, on the calling (main) thread. */
    public static void init() {
        getUserAgent(AppContext2.getContext());
    }

    public static String getImei(Context context) {
        return AdUserConfig.getImei(context);
    }

    public static String getOaid(Context context) {
        return nonNull(DeviceIdUtils.getOaid());
    }

    public static String getAndroidId(Context context) {
        return nonNull(DeviceIdUtils.getAndroidId(context));
    }

    public static String getDeviceId(Context context) {
        return nonNull(DeviceIdUtils.getDeviceIdByPriority(context));
    }

    public static String getVmid(Context context) {
        return getAndroidId(context);
    }

    /** 0: this install's id, 1: the one kept from the previous install (partner init stores "mid"). */
    public static String getMid(Context context, int which) {
        String mid = AppPrefs.getInstance(context).getString(PrefKeys.midKey);
        return which == 0 ? getDeviceId(context) : nonNull(mid);
    }

    public static String getSerialNo() {
        return nonNull(DeviceIdUtils.getSerialNumber());
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDensity(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    public static String getUserAgent(Context context) {
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                userAgent = nonNull(System.getProperty("http.agent"));
            }
        }
        return userAgent;
    }

    public static int getBatteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }

    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /** 0 unknown/none, 1 Wi-Fi, 2 mobile. */
    public static int getConnectionType(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return 0;
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        } catch (Exception e) {
            return 0;
        }
    }

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none (by the SIM's MCC+MNC). */
    public static int getOperatorType(Context context) {
        String op = simOperator(context);
        if (op.matches("46000|46002|46004|46007|46008")) return 1;
        if (op.matches("46001|46006|46009")) return 2;
        if (op.matches("46003|46005|46011")) return 3;
        return 0;
    }

    public static String getOperatorTypeStr(Context context) {
        return simOperator(context);
    }

    public static boolean isSimAvailable(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private static String simOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : nonNull(tm.getSimOperator());
    }

    public static String getIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getMacAddress(Context context) {
        return nonNull(DeviceIdUtils.getMacFallback(context));
    }

    public static String getWifiInfo(Context context) {
        WifiInfo info = wifi(context);
        return info == null ? "" : nonNull(info.getSSID());
    }

    public static String getWifiMac(Context context) {
        WifiInfo info = wifi(context);
        return info == null ? "" : nonNull(info.getBSSID());
    }

    private static WifiInfo wifi(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) return true;
        }
        return false;
    }

    /** The number in a price text such as "0.5元" (0 when there is none). */
    public static double parsePriceNumber(String price) {
        if (TextUtils.isEmpty(price)) return 0;
        String digits = price.replaceAll("[^0-9.]", "");
        try {
            return digits.isEmpty() ? 0 : Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
