package com.lanmelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Telephony facts of the device for the HZ SDK; each answers "" (or PHONE_TYPE_NONE) when there is
 * no telephony service or the app may not read it.
 */
public class HzSettingsHelper {

    private static TelephonyManager telephony(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getSimPhoneNumber(Context context) {
        return getPhoneNumber(context);
    }

    public static int getPhoneType(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? TelephonyManager.PHONE_TYPE_NONE : tm.getPhoneType();
    }

    public static String getSimOperatorName(Context context) {
        TelephonyManager tm = telephony(context);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }
}
