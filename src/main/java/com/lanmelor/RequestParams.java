package com.lanmelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.hz.wzsdk.common.hzfinal.ContentConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON bodies of the app backend's requests: the caller's values plus the common
 * parameters that tell the device and app (devId, token, appId, pkg, versionCode, sdkType, ts). The many names are the forms callers use; they build the same body. ecpm values are sent as
 * their decimal text.
 */
public class RequestParams {
    private static volatile String token = "";

    /**
     * The session token the backend gave at device registration; sent with every request.
     */
    public static void setToken(String value) {
        token = value == null ? "" : value;
    }

    public static String getToken() {
        return token;
    }

    /** The AES key that data exchanged with the H5/RN pages is encrypted with (HAesUtils). */
    public static String getAesKey() {
        return CryptoUtils.DEFAULT_KEY;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        Context context = AppContextHolder3.getContext();
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "unknown" : id;
    }

    public static Map<String, Object> commonParams() {
        Map<String, Object> map = new HashMap<>();
        Context context = AppContextHolder3.getContext();
        map.put("devId", getDeviceId());
        map.put("token", token);
        if (context != null) {
            map.put("pkg", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                map.put("versionCode", info.versionCode);
                map.put("versionName", info.versionName);
            } catch (Exception ignored) {
                map.put("versionCode", 0);
            }
        }
        if (ContentConfig.mBaseFinalBean != null) {
            map.put("appId", ContentConfig.mBaseFinalBean.getEarn_sale_id());
        }
        map.put("sdkType", ContentConfig.getWz_sdk_type());
        map.put("ts", System.currentTimeMillis());
        return map;
    }

    public static Map<String, Object> build(Map<String, ?> params) {
        Map<String, Object> map = commonParams();
        if (params != null) {
            map.putAll(params);
        }
        return map;
    }

    public static Map<String, Object> build() {
        return build(null);
    }

    public static Map<String, Object> buildBody(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> buildParams(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> create() {
        return build(null);
    }

    public static Map<String, Object> create(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> createBaseParams() {
        return build(null);
    }

    public static Map<String, Object> createDefault() {
        return build(null);
    }

    public static Map<String, Object> createDefaultParams() {
        return build(null);
    }

    public static Map<String, Object> createDomainPoolParams(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> baseParams() {
        return build(null);
    }

    public static Map<String, Object> empty() {
        return build(null);
    }

    public static Map<String, Object> newInstance() {
        return build(null);
    }

    public static Map<String, Object> getParams() {
        return build(null);
    }

    public static Map<String, Object> getBlackParams() {
        return build(null);
    }

    public static Map<String, Object> getPageBitmap() {
        return build(null);
    }

    public static Map<String, Object> encodeParams(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> fromMap(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> of(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> setHeaderState(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> signParams(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> toBody(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> toRequestBody(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> wrapParams(Map<String, ?> params) {
        return build(params);
    }

    public static String encodeValue(Object ecpm) {
        return ecpm == null ? "" : String.valueOf(ecpm);
    }

    public static String ecpmValue(Object ecpm) {
        return encodeValue(ecpm);
    }

    public static String encode(Object ecpm) {
        return encodeValue(ecpm);
    }

    public static String formatEcpm(Object ecpm) {
        return encodeValue(ecpm);
    }

    public static String ofValue(Object ecpm) {
        return encodeValue(ecpm);
    }

    public static String wrapBody(Object ecpm) {
        return encodeValue(ecpm);
    }

    /**
     * Before a report (the shake's reward): the common params are built afresh for each request, so
     * nothing is kept to drop; the session token stays (signing out drops it with setToken).
     */
    public static void resetParams() {
    }

    /** The page's JSON params merged over the common params, as JSON (the H5 bridge's getParams). */
    public static String parseParams(String json) {
        return new JSONObject(build(toMap(fromJson(json)))).toString();
    }

    public static JSONObject fromJson(String json) {
        try {
            return new JSONObject(TextUtils.isEmpty(json) ? "{}" : json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, plain(json.opt(key)));
        }
        return map;
    }

    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
