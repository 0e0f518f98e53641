/*
 * Builds the encrypted body of an ad-statistics request. Place and common parameters come from the
 * base client, and a subclass turns the records into stats through buildStats. The result is
 * serialized to JSON and encrypted. The key names and numeric ad-type codes are the shared
 * vocabulary subclasses use when writing each stat entry.
 */
package com.lanmelor;

import com.hz.sdk.core.json.JSet;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdStatsRequest extends BaseApiClient {

    public static final String loadAdSucNumKey = "loadAdSucNum";
    public static final String loadAdFailNumKey = "loadAdFailNum";
    public static final String requestNumKey = "requestNum";
    public static final String showNumKey = "showNum";

    public static final String clickNumKey = "clickNum";
    public static final String skipNumKey = "skipNum";
    public static final String closeNumKey = "closeNum";
    public static final String rewardPlayNumKey = "rewardPlayNum";
    public static final String finishPlayNumKey = "finishPlayNum";

    public static final String adTypeKey = "adType";
    public static final String placeIdKey = "placeId";
    public static final String adpIdKey = "adpId";
    public static final String adpKey = "adp";


    public static final int typeRewardedVideo  = 1;
    public static final int typeFullVideo      = 2;
    public static final int typeSplash         = 3;
    public static final int typeBanner         = 4;
    public static final int typeInterstitial   = 5;
    public static final int typeNativeExpress  = 6;
    public static final int typeDrawVideo      = 7;
    public static final int typePatch          = 8;
    public static final int typeNovelVideo     = 11;

    /**
     * Records to report; when null or empty, no "stats" entry is written.
     */
    public final JSet<AdEventRecord> adResources;

    public AdStatsRequest(JSet<AdEventRecord> resources) {
        adResources = resources;
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        long start = System.currentTimeMillis();

        // Place parameters form the outer map returned to the caller, while common parameters form
        // the JSON payload that ends up encrypted under "data".
        Map<String, Object> params = getPlaceParams();
        Map<String, Object> jsonInfo = getCommonParams();

        if (adResources != null && adResources.size() > 0) {
            jsonInfo.put("stats", buildStats(adResources));
        }

        // The time logged below runs from the start of this method through serialization, so it
        // excludes encryption.
        String data = new JSONObject(jsonInfo).toString();

        HzLogger.debug("[stat] ," + getFullUrl() + " data: " + data + ", time:" + (System.currentTimeMillis() - start));

        // Only the encrypted JSON text is sent; the plain text appears just in the debug log
        // above.
        params.put("data", encryptParams(data, "YOUR_DATA_KEY" + "com.example.app"));
        return params;
    }

    /**
     * Maps an ad format name to its code, e.g. "splash" gives 3 and "drawvideo" (all lower case)
     * gives 7. Matching is case-sensitive, and unknown names give 0. A null name throws
     * NullPointerException from the string switch.
     */
    public int getAdTypeCode(String type) {
        int code = 0;
        switch (type) {
            case "rewardedVideo":
                code = typeRewardedVideo;
                break;
            case "fullVideo":
                code = typeFullVideo;
                break;
            case "splash":
                code = typeSplash;
                break;
            case "banner":
                code = typeBanner;
                break;
            case "interstitial":
                code = typeInterstitial;
                break;
            case "nativeExpress":
                code = typeNativeExpress;
                break;
            case "patch":
                code = typePatch;
                break;
            case "drawvideo":
                code = typeDrawVideo;
                break;
            case "novelVideo":
                code = typeNovelVideo;
                break;
        }
        return code;
    }

    public abstract JSONArray buildStats(JSet<AdEventRecord> resources) throws Throwable;
}
