/*
 * Reads IMEI, MEID and legacy device IDs from the telephony service, and gives null or empty
 * results when READ_PHONE_STATE is not granted. getImeiMap is the main path. Below API 28 it
 * queries slots 0 and 1 through getImeiBySlot, which calls getImei(int) by reflection; from API 28
 * it delegates to getImeiMapApi26, which calls getImei and getMeid directly. getImei1 and getImei2
 * pick one key from that map. getDeviceId tries getRawDeviceId first and then the map entries.
 * getImeisFromSystemProperties is a separate path that reads system properties, and no other
 * method here calls it.
 */
package com.lanmelor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ImeiUtils {
    /**
     * Returns "" when the key is absent, for example without permission. Below API 28 the key is
     * always present, so a failed reflective lookup yields null instead.
     */
    public static String getImei2(Context context) {
        Map<String,String> imeiMap = getImeiMap(context);
        if (imeiMap.containsKey("imei2")) {
            return imeiMap.get("imei2");
        }
        return "";

    }

    /**
     * Returns null without permission, or when the reflective lookup or call throws for any
     * reason, such as getImei(int) being absent on the running platform.
     */
    public static String getImeiBySlot(int slotId, Context context) {
        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> telephonyClass = TelephonyManager.class;

            Class<?>[] parameter = new Class[1];
            parameter[0] = int.class;
            Method getSimID = telephonyClass.getMethod("getImei", parameter);

            getSimID.setAccessible(true);

            Object[] obParameter = new Object[1];
            obParameter[0] = slotId;
            Object ob_phone = getSimID.invoke(telephony, obParameter);

            return (String) ob_phone;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Returns null without permission or on any exception. With ril.gsm.imei set to "A,B", imei1
     * is A and imei2 is B. With "A" alone, imei2 falls back to getDeviceId(1). When the property
     * is empty, both come from getDeviceId. meid is always stored and may be the "" default.
     */
    @RequiresApi(23)
    @SuppressLint("MissingPermission")
    public static Map getImeisFromSystemProperties(Context context) {
        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Map hashMap = new HashMap();
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            String imeis = (String) get.invoke(null, "ril.gsm.imei", "");
            String meid = (String) get.invoke(null, "ril.cdma.meid", "");
            hashMap.put("meid", meid);
            if (!TextUtils.isEmpty(imeis)) {
                String[] imeiList = imeis.split(",");
                if (imeiList != null && imeiList.length > 0) {
                    hashMap.put("imei1", imeiList[0]);
                    if (imeiList.length > 1) {
                        hashMap.put("imei2", imeiList[1]);
                    } else {
                        hashMap.put("imei2", tm.getDeviceId(1));
                    }
                } else {
                    hashMap.put("imei1", tm.getDeviceId(0));
                    hashMap.put("imei2", tm.getDeviceId(1));
                }
            } else {

                hashMap.put("imei1", tm.getDeviceId(0));
                hashMap.put("imei2", tm.getDeviceId(1));
            }
            return hashMap;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Same lookup as getImei2 but for slot 0: "" if the key is absent, and null if it is present
     * with a null value.
     */
    public static String getImei1(Context context) {
        Map<String,String> imeiMap = getImeiMap(context);
        if (imeiMap.containsKey("imei1")) {
            return imeiMap.get("imei1");
        }
        return "";
    }

    /**
     * Without permission this returns an empty map, not null. On the branch below API 28, both
     * keys are always put, even when their values are null.
     */
    public static Map<String, String> getImeiMap(Context context) {
        Map<String, String> result = new HashMap<String, String>();

        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            return result;
        }
        //9.0以下通过反射按卡槽获取 imei
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            String imei = getImeiBySlot(0, context);
            String imei2 = getImeiBySlot(1, context);
            result.put("imei1", imei);
            result.put("imei2", imei2);
            return result;
        } else {
            // From API 28, only keys with non-null values are present, unlike the branch above.
            return getImeiMapApi26(context);
        }
    }

    @SuppressLint("MissingPermission")
    public static Map<String, String> getImeiMapApi26(Context context) {

        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        Map<String, String> result = new HashMap<String, String>();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return result;
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {

                String imei1 = telephonyManager.getImei(0);
                if (imei1 != null) {
                    result.put("imei1", imei1);
                }

                String imei2 = telephonyManager.getImei(1);
                if (imei2 != null) {
                    result.put("imei2", imei2);
                }

                String meid = telephonyManager.getMeid(0);
                if (meid != null) {
                    result.put("meid", meid);
                }

            }
        } catch (Throwable e) {

        }

        return result;
    }
    /**
     * Checks sources in order: getRawDeviceId, then imei1, then imei2, each accepted only if
     * non-empty. Returns "" when all are empty, and null only when permission is missing.
     */
    public static String getDeviceId(Context context) {

        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        String id = getRawDeviceId(context);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        Map<String, String> imeiMap = getImeiMap(context);
        if (imeiMap.containsKey("imei1")) {
            String imei1 = imeiMap.get("imei1");
            if (!TextUtils.isEmpty(imei1))
                return imei1;
        }
        if (imeiMap.containsKey("imei2")) {
            String imei2 = imeiMap.get("imei2");
            if (!TextUtils.isEmpty(imei2))
                return imei2;
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static String getRawDeviceId(Context context) {
        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                return mTelephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
