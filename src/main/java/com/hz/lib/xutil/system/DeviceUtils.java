package com.hz.lib.xutil.system;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.hz.lib.xutil.XUtil;

import java.io.File;

/**
 * Device facts (model, SIM, root, adb) and vibration.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Manufacturer and model, e.g. "Xiaomi MI 9". */
    public static String getDeviceModel() {
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        return model.startsWith(maker) ? model : (maker + " " + model).trim();
    }

    public static boolean hasSimCard() {
        TelephonyManager tm = (TelephonyManager) XUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        int state = tm == null ? TelephonyManager.SIM_STATE_ABSENT : tm.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /** Whether an su binary lies in one of the usual places. */
    public static boolean isDeviceRooted() {
        String[] dirs = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/", "/su/bin/"};
        for (String dir : dirs) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** Whether USB debugging is switched on. */
    public static boolean isOpenAdb() {
        return Settings.Secure.getInt(XUtil.getContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /** One long (500 ms) vibration. */
    @SuppressWarnings("deprecation")
    public static void vibratorLong() {
        Vibrator vibrator = (Vibrator) XUtil.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            try {
                vibrator.vibrate(500);
            } catch (SecurityException ignored) {
                // no VIBRATE permission
            }
        }
    }
}
