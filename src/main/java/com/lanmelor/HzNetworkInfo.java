package com.lanmelor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.hz.lib.xutil.XUtil;

/**
 * Screen and mobile-network facts for request parameters.
 */
public class HzNetworkInfo {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity() {
        return XUtil.getContext().getResources().getDisplayMetrics().density;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The signal level 0 (none) to 4 (great); 0 when unknown. */
    public static int getSignalStrength(Context context) {
        try {
            SignalStrength strength = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? telephony(context).getSignalStrength() : null;
            return strength == null ? 0 : strength.getLevel();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The mobile network subtype (TelephonyManager.NETWORK_TYPE_*); 0 when unknown. */
    @SuppressWarnings("deprecation")
    public static int getNetworkSubtype(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? 0 : info.getSubtype();
    }

    /** The carrier: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or unknown. */
    public static int getCarrierType(Context context) {
        TelephonyManager tm = telephony(context);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return 0;
        }
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }

    public static int getSimSlotCount(Context context) {
        TelephonyManager tm = telephony(context);
        try {
            return tm == null ? 0 : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? tm.getActiveModemCount() : tm.getPhoneCount());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
