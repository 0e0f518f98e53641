/*
 * Base for stats upload requests. It builds the body from the base and common params and adds a
 * "stats" array that the subclass builds from the report set. It then serializes the common params
 * to JSON and stores the encrypted string under "data". It also defines the key names and ad type
 * codes shared by subclasses, and maps ad type names to those codes.
 */
package com.lanmelor;

import com.hz.sdk.core.json.JSet;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据统计接口。
 */
abstract public class StatsRequest extends BaseApiClient {
    public static final String finishPlayNumKey = "finishPlayNum";
    public static final String loadAdSucNumKey = "loadAdSucNum";
    public static final String loadAdFailNumKey = "loadAdFailNum";
    public static final String clickNumKey = "clickNum";
    public static final String showNumKey = "showNum";
    public static final String skipNumKey = "skipNum";
    public static final String requestNumKey = "requestNum";
    public static final String closeNumKey = "closeNum";
    public static final String rewardPlayNumKey = "rewardPlayNum";
    public static final String adpIdKey = "adpId";
    public static final String adTypeKey = "adType";
    public static final String placeIdKey = "placeId";
    public static final String adpKey = "adp";

    /**
     * Numeric codes returned by adTypeToId, with 0 standing for an unknown type.
     */
    public static final int TYPE_REWARDED_VIDEO = 1; // 激励视频。
    public static final int TYPE_FULL_VIDEO = 2; // 全屏视频。
    public static final int TYPE_SPLASH = 3; // 开屏。
    public static final int TYPE_BANNER = 4; // Banner。
    public static final int TYPE_INTERSTITIAL = 5; // 插屏。
    public static final int TYPE_NATIVE_EXPRESS = 6; // 原生信息流
    public static final int TYPE_DRAW_VIDEO = 7; // Draw视频。
    public static final int TYPE_PATCH = 8; // Patch。
    public static final int TYPE_NOVEL_VIDEO = 11; // Novel video support.
    /**
     * May be null or empty, in which case no "stats" entry is sent.
     */
    public final JSet<AdReport> adBizInfoSet;

    public StatsRequest(JSet<AdReport> adBizInfoSet) {
        this.adBizInfoSet = adBizInfoSet;
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        // The start time is used only for the elapsed time shown in the debug log.
        long start = System.currentTimeMillis();
        Map<String, Object> bodyParams = getBaseParams();
        Map<String, Object> commonParams = getCommonParams();
        if (adBizInfoSet != null && adBizInfoSet.size() > 0) {
            JSONArray bizJsonArray = buildBizInfo(adBizInfoSet);
            // The array goes into the common params, so it ends up inside the encrypted data
            // rather than among the plain body params.
            commonParams.put("stats", bizJsonArray);
        }
        JSONObject paramsJson = new JSONObject(commonParams);
        String data = paramsJson.toString();
        AdLogger.debug("[stat] ," + this.getFullUrl() +
                " data: " + data + ", time:" + (System.currentTimeMillis() - start));
        // Only the JSON of the common params is encrypted; the base params stay unencrypted
        // alongside "data".
        bodyParams.put("data", BaseApiClient.encryptData(data, "STATS_KEY_PLACEHOLDER"));

        return bodyParams;
    }

    /**
     * Called only when the report set holds at least one entry.
     */
    public abstract JSONArray buildBizInfo(JSet<AdReport> adBizInfoSet) throws Throwable;

    /**
     * Matching is exact and case-sensitive, so "splash" gives 3 but "Splash" gives 0, and any
     * unknown name gives 0. A null argument throws NullPointerException from the string switch.
     */
    public int adTypeToId(String typeStr) {
        switch (typeStr) {
            case "rewardedVideo":
                return TYPE_REWARDED_VIDEO;
            case "fullVideo":
                return TYPE_FULL_VIDEO;
            case "splash":
                return TYPE_SPLASH;
            case "banner":
                return TYPE_BANNER;
            case "interstitial":
                return TYPE_INTERSTITIAL;
            case "nativeExpress":
                return TYPE_NATIVE_EXPRESS;
            case "drawvideo":
                return TYPE_DRAW_VIDEO;
            case "patch":
                return TYPE_PATCH;
            case "novelVideo":
                return TYPE_NOVEL_VIDEO;
            default:
                return 0;
        }
    }
}
