/*
 * Builds the request bodies, device JSON and endpoint URLs for the ad and task APIs. Each URL
 * getter picks a test host when AdManager.isChannelSet is true and a production host otherwise.
 * Several getters then pass their base URL through appendParams with getCommonParams, which reads
 * cid and cuid from AppPrefs and adds device ids and SDK state. appendParams joins the params as
 * key=value pairs and, unless AdTaskModel.isAllowPlaintext is true, packs them into one m= value
 * through ParamEncoder. Results depend on these static flags at call time, so the flags should be
 * set before URLs are built.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * API请求参数构造工具类
 */
public class ApiRequests {

    public static boolean enabled;

    /** Set when the partner's own app is installed on the device. */
    public static boolean secureMode;

    // ==================== 通用请求体 ====================

    public static JSONObject buildRequestBody(String apiName) {
        JSONObject body = new JSONObject();
        // Any JSON failure is only printed, so the caller still gets a body, possibly without the
        // keys after the failing put.
        try {
            body.put("requestId", generateRequestId());
            body.put("timestamp", System.currentTimeMillis());
            body.put("caller", "CALLER_ID_PLACEHOLDER");
            body.put("api", apiName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    public static String generateRequestId() {
        // A new SecureRandom is made per call, and each of the 16 characters is drawn from the
        // 62-symbol alphabet, giving 62^16 possible ids.
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder(16);
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < 16; i++) {
            // nextInt(62) yields 0 to 61, which is always a valid index into chars.
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static JSONObject buildDeviceJson(Context context) {
        // Carries the same device fields as getCommonParams, but without isX5Success and with a
        // fixed "imei" key instead of the PackageFilter key.
        String cid = AppPrefs.getInstance(context).getString(PrefKeys.CID);
        String cuid = AppPrefs.getInstance(context).getString(PrefKeys.CUID);
        JSONObject device = new JSONObject();
        try {
            device.put("cid", cid);
            device.put("cuid", cuid);
            device.put("imei", DeviceIdUtil.getImei(context));
            device.put("oaid", DeviceIdUtil.getOaid(context));
            device.put("sdkversion", AdManager.tbsVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device;
    }

    // ==================== 接口URL ====================

    public static String getAntiUrl() {
        // isChannelSet switches the URL getters between test hosts and production hosts.
        if (AdManager.isChannelSet) {
            return "https://ads-test.sdk-api.example/ads-api/api/sdk/doAntiUrl/";
        }
        return "https://ads.sdk-api.example/ads-api/api/sdk/doAntiUrl/";
    }

    public static String getMonitorUrl() {
        if (AdManager.isChannelSet) {
            // In test mode the host comes from ApiDomain.HOST, so this endpoint follows that
            // value, while getters with hard-coded test hosts do not.
            return "https://" + ApiDomain.HOST + "/api/ads/monitor";
        }
        return "https://ad.sdk-api.example/api/ads/monitor";
    }

    public static String getYylistUrl() {
        if (AdManager.isChannelSet) {
            return "https://" + ApiDomain.HOST + "/api/cpa/yylist";
        }
        return "https://ad.sdk-api.example/api/cpa/yylist";
    }

    // ==================== 618相关URL ====================

    public static String getOrderOkUrl() {
        if (AdManager.isChannelSet) {
            return "https://testad.sdk-api.example/api/tb618/orderok/";
        }
        return "https://ad.sdk-api.example/api/tb618/orderok/";
    }

    public static String getCpaMonitorUrl() {
        if (AdManager.isChannelSet) {
            return "https://testad.sdk-api.example/api/cpa/monitor/";
        }
        return "https://ad.sdk-api.example/api/cpa/monitor/";
    }

    public static String getDoTb618MonitorUrl() {
        if (AdManager.isChannelSet) {
            return "https://ads-test.sdk-api.example/ads-api/api/dot/h5/doTb618Monitor/";
        }
        return "https://ads.sdk-api.example/ads-api/api/dot/h5/doTb618Monitor/";
    }

    // ==================== 任务/活动URL ====================

    public static String getTaskFinishUrl() {
        if (AdManager.isChannelSet) {
            return "https://ads-test.sdk-api.example/ads-api/api/h5/getTaskFinishInfo/";
        }
        return "https://ads.sdk-api.example/ads-api/api/h5/getTaskFinishInfo/";
    }

    public static String getAlipayAccessUrl() {
        if (AdManager.isChannelSet) {
            return "https://ads-test.sdk-api.example/ads-api/api/h5/doAlipayAccess/";
        }
        return "https://ads.sdk-api.example/ads-api/api/h5/doAlipayAccess/";
    }

    // ==================== 通用URL ====================

    public static String getLastEnterUrl(Context context) {
        String url;
        if (AdManager.isChannelSet) {
            // The trailing ? lets appendParams add the params directly, without an extra &.
            url = "https://testad.sdk-api.example/api/ads/lastenter?";
        } else {
            url = "https://ad.sdk-api.example/api/ads/lastenter?";
        }
        return appendParams(url, getCommonParams(context));
    }

    public static String getAdPackagesUrl(Context context) {
        String url;
        if (AdManager.isChannelSet) {
            url = "https://" + ApiDomain.HOST + "/api/ads/ad_packages?";
        } else {
            url = "https://ad.sdk-api.example/api/ads/ad_packages?";
        }
        return appendParams(url, getCommonParams(context));
    }

    public static String getAppInitUrl() {
        if (AdManager.isChannelSet) {
            return "https://" + ApiDomain.HOST + "/api/ads/appinit";
        }
        return "https://ad.sdk-api.example/api/ads/appinit";
    }

    /** The task wall's app list (the cpa app list) of one data type, with the common params. */
    public static String getAdListUrl(Context context, int dataType) {
        Map<String, String> params = getCommonParams(context);
        // The type is sent as its decimal text, so 3 becomes "3".
        params.put("dataType", dataType + "");
        // getYylistUrl has no ?, so one is appended here before the params.
        return appendParams(getYylistUrl() + "?", params);
    }

    public static String getAdsUrl(Context context) {
        String url;
        if (AdManager.isChannelSet) {
            url = "https://testad.sdk-api.example/api/tb618/getads/";
        } else {
            url = "https://ad.sdk-api.example/api/tb618/getads/";
        }
        return appendParams(url, getCommonParams(context));
    }

    public static String getAddRecordUrl() {
        if (AdManager.isChannelSet) {
            return "https://" + ApiDomain.HOST + "/api/ads/addrecord";
        }
        return "https://ad.sdk-api.example/api/ads/addrecord";
    }

    // ==================== 其他URL ====================

    public static String buildApplyUrl(Context context, String adid, String adname, String sceneCode) {
        String url;
        if (AdManager.isChannelSet) {
            url = "https://testad.sdk-api.example/api/yyz/apply?";
        } else {
            url = "https://ad.sdk-api.example/api/yyz/apply?";
        }
        Map<String, String> params = getCommonParams(context);
        // The params sit in a HashMap, so their order in the URL is not fixed, and a null value is
        // written as the text null.
        params.put("adid", adid);
        params.put("adname", adname);
        params.put("scene_code", sceneCode);
        return appendParams(url, params);
    }

    public static String buildConfigUrl(Context context) {
        // The stored channel value serves as the whole base URL, and appendParams adds a ? if it
        // has none.
        String channel = AppPrefs.getInstance(context).getString(PrefKeys.CHANNEL);
        return appendParams(channel, getCommonParams(context));
    }

    public static String getConfigUrl(Context context) {
        String configUrl = AppPrefs.getInstance(context).getString(PrefKeys.CONFIG_URL);
        // A null or empty stored URL is returned as it is, with no params added.
        if (TextUtils.isEmpty(configUrl)) {
            return configUrl;
        }
        if (!configUrl.contains("?")) {
            configUrl += "?";
        }
        return appendParams(configUrl, getCommonParams(context));
    }

    public static String getUrlByIndex(Context context, int i) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        // Reads the key made of URL_PREFIX followed by the index, so index 2 reads URL_PREFIX +
        // "2".
        String string = appPrefs.getString(PrefKeys.URL_PREFIX + i);
        AppLogger3.info("UrlConstant", "url:" + string);
        // Values starting with http get the usual appended params; any other value is treated as a
        // string carrying a query= part.
        if (string.startsWith("http")) {
            return appendParams(string, getCommonParams(context));
        }
        try {
            String[] split = string.split("query=");
            // The text after query= plus the common query string is URL-encoded as one value, so
            // "x?query=abc" becomes "x?query=" + encode("abc&cid=...").
            return split[0] + "query=" + URLEncoder.encode(split[1] + buildQueryString(context));
        } catch (Exception e) {
            e.printStackTrace();
            return string;
        }
    }

    public static String getCrashUrl() {
        if (AdManager.isChannelSet) {
            return "https://testad.sdk-api.example/api/dd/crash/";
        }
        return "https://ad.sdk-api.example/api/dd/crash/";
    }

    // ==================== 辅助方法 ====================

    public static Map<String, String> getCommonParams(Context context) {
        String cid = AppPrefs.getInstance(context).getString(PrefKeys.CID);
        String cuid = AppPrefs.getInstance(context).getString(PrefKeys.CUID);
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("cuid", cuid);
        // The IMEI key name comes from PackageFilter instead of a fixed "imei".
        params.put(PackageFilter.getImeiKey(), DeviceIdUtil.getImei(context));
        params.put("oaid", DeviceIdUtil.getOaid(context));
        params.put("sdkversion", AdManager.tbsVersion);
        // Sent as "1" or "0" from the viewInitFinished flag.
        params.put("isX5Success", String.valueOf(AdManager.viewInitFinished ? 1 : 0));
        return params;
    }

    public static String buildQueryString(Context context) {
        String cid = AppPrefs.getInstance(context).getString(PrefKeys.CID);
        String cuid = AppPrefs.getInstance(context).getString(PrefKeys.CUID);
        // Unlike getCommonParams, this string starts with &, is never encoded, and has no
        // isX5Success, which suits appending to an existing query value.
        return "&cid=" + cid
                + "&cuid=" + cuid
                + "&" + "imei" + "=" + DeviceIdUtil.getImei(context)
                + "&" + "oaid" + "=" + DeviceIdUtil.getOaid(context)
                + "&sdkversion=" + AdManager.tbsVersion;
    }

    public static String appendParams(String baseUrl, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // With null params the base URL is returned untouched, even if it has no ?.
        if (params != null) {
            for (String key : params.keySet()) {
                // Keys and values are appended as they are, without URL encoding.
                sb.append("&" + key + "=");
                sb.append(params.get(key));
            }
            String paramsStr = sb.toString();
            // Drops the leading & so the joined string reads like cid=1&cuid=2.
            if (!TextUtils.isEmpty(paramsStr) && paramsStr.startsWith("&")) {
                paramsStr = paramsStr.substring(1);
            }
            if (!AdTaskModel.isAllowPlaintext) {
                // The whole joined string becomes a single m= value, so cid=1&cuid=2 is sent as m=
                // followed by its encoded form.
                paramsStr = "m=" + ParamEncoder.encode(paramsStr);
            }
            if (!baseUrl.contains("?")) {
                baseUrl += "?";
            }
            // A base ending in ?, whether given or just added, takes the params directly, while a
            // base with an existing query gets an & first, so "h?x=1" becomes "h?x=1&" plus the
            // params.
            if (baseUrl.endsWith("?")) {
                baseUrl += paramsStr;
            } else {
                baseUrl += "&" + paramsStr;
            }
        }
        return baseUrl;
    }
}
