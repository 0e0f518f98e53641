/*
 * Classifies the device's active connection. getNetworkType2 asks ConnectivityManager, and
 * TelephonyManager on cellular, for a d_2 constant. toNetworkName maps that constant to a short
 * lowercase label, and getNetworkName chains the two. isNetworkAvailable is a yes/no check on the
 * same active network.
 */
package com.lanmelor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.dq.d.mn.d.d_2;

public final class NetworkUtils3 {

    /**
     * Determine the current network type
     *
     * @param context Application Context
     * @return Current network type
     */
    public static d_2 getNetworkType2(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service gives NONE, and so does an active network that exists
            // but reports itself unavailable.
            if (connectivityManager == null) {
                return d_2.NONE;
            }
            NetworkInfo workingNetInfo = connectivityManager.getActiveNetworkInfo();
            if (workingNetInfo != null && workingNetInfo.isAvailable()) {
                int type = workingNetInfo.getType();
                if (ConnectivityManager.TYPE_WIFI == type) {
                    return d_2.WIFI;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager teleManager = (TelephonyManager)
                            context.getSystemService(Context.TELEPHONY_SERVICE);
                    // A null TelephonyManager or a throwing getNetworkType lands in the catch
                    // below and yields MOBILE.
                    int internetType = teleManager.getNetworkType();

                    // UMTS, HSPA, EVDO and eHRPD codes count as 3G and LTE as 4G; every other
                    // code, including 2G ones such as GPRS and EDGE, reports plain MOBILE.
                    switch (internetType) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return d_2.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return d_2.MOBILE_4G;
                        default:
                            return d_2.MOBILE;
                    }
                }
                // Active types other than Wi-Fi and cellular, such as Ethernet or Bluetooth, are
                // also reported as MOBILE.
                return d_2.MOBILE;
            } else {
                return d_2.NONE;
            }
        } catch (Throwable th) {
            // Any Throwable falls back to MOBILE rather than NONE, so a failed check still assumes
            // a connection.
            return d_2.MOBILE;
        }
    }

    /**
     * Determine whether the current network is available
     *
     * @param context Application Context
     * @return Whether your current network is still available
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo workingNetInfo = connectivityManager.getActiveNetworkInfo();
                // Only an active network that reports isAvailable counts; exceptions give false,
                // unlike getNetworkType2's MOBILE fallback.
                if (workingNetInfo != null && workingNetInfo.isAvailable()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }



    public static String toNetworkName(d_2 type){
        String networkName = "";
        try {
            // A null type makes the switch throw, and the catch turns that into "", the same label
            // that NONE and any other unmapped value get.
            switch (type) {
                case MOBILE_4G:
                    networkName = "4g";
                    break;
                case MOBILE_3G:
                    networkName = "3g";
                    break;
                case MOBILE_2G:
                    networkName = "2g";
                    break;
                case MOBILE:
                    networkName = "mobile";
                    break;
                case WIFI:
                    networkName = "wifi";
                    break;
                default:
                    networkName = "";
                    break;
            }
        } catch (Exception e) {
        }
        return networkName;
    }

    /**
     * For example, an LTE connection gives MOBILE_4G and so "4g", while no connection gives NONE
     * and "".
     */
    public static String getNetworkName(Context context) {
        return toNetworkName(getNetworkType2(context));
    }

}
