/*
 * Builds a POST task named "rewardad" that sends one "data" parameter and turns the server
 * response into a RewardAdData. Parsing runs in stages: take the first dataset object and its
 * first "ad_info" entry, then parse that entry's "info" string as JSON. From that JSON it picks an
 * extra value and builds AdItems from "material". Finally it maps the first item's detail onto the
 * result. A missing or malformed stage yields null. The same instance also serves as its own cache
 * parser.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.ad.reward.data.model.RewardAdData;
import app.core.novel.business.shelf.ad.detail.AdDetail;

public class RewardAdRequest extends NovelBaseTask<RewardAdData> implements ResponseParser2 {
    public String data;

    public RewardAdRequest(String data) {
        super("rewardad", RequestType.POST);
        // A null argument becomes empty, so buildParams never sends a null "data" value.
        this.data = data == null ? "" : data;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList(1);
        params.add(new NameValuePair2("data", this.data));
        return params;
    }

    @Override
    public Object parseResponse(AdRequestParams adRequestParams, ServerResponse serverResponse) {
        if (adRequestParams == null || serverResponse == null) {
            return null;
        }
        List<JSONObject> dataset = serverResponse.dataset;
        // A missing or empty dataset means there is nothing to parse, so null is returned.
        if (dataset == null || dataset.size() <= 0) {
            return null;
        }
        JSONObject responseData = dataset.get(0);
        if (responseData == null) {
            return null;
        }
        JSONObject infoObject;
        try {
            JSONArray adInfoArray = responseData.optJSONArray("ad_info");
            if (adInfoArray == null) {
                return null;
            }
            responseData.optInt("video_sound");
            // An empty "ad_info" array makes getJSONObject throw, and the catch turns that into
            // null.
            JSONObject adInfo = adInfoArray.getJSONObject(0);
            if (adInfo == null) {
                return null;
            }
            String info = adInfo.optString("info");
            String extra = adInfo.optString("extra");
            adInfo.optInt("close_time");
            if (!TextUtils.isEmpty(extra)) {
                // A non-empty "extra" that is not valid JSON throws here, which makes the whole
                // parse return null.
                new JSONObject(extra).optInt("video_judge_time");
            }
            // optString gives "" for a missing "info", and parsing "" throws, so a missing info
            // also ends in null.
            infoObject = new JSONObject(info);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        String extraValue = null;
        List<AdItem> list = null;
        try {
            infoObject.optString("id");
            // A missing "material" array throws, so list stays null and the method returns null.
            JSONArray extraArray = infoObject.optJSONArray("extra");
            if (extraArray != null) {
                for (int i = 0; i < extraArray.length(); i++) {
                    JSONObject extraItem = extraArray.optJSONObject(i);
                    // The first object element with an "extraParam" supplies "v".
                    if (extraItem != null && !TextUtils.isEmpty(extraItem.optString("extraParam"))) {
                        extraValue = extraItem.optString("v");
                        break;
                    }
                }
            }
            JSONArray materialArray = infoObject.getJSONArray("material");
            list = new ArrayList<>();
            // Example: a material array of [object, 5, object] yields one item, since the 5 throws
            // and ends the loop.
            try {
                for (int i = 0; i < materialArray.length(); i++) {
                    list.add(new AdItem(materialArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                // keep the items parsed so far
            }
        } catch (JSONException e) {
            // without "material" no ad is built
        }
        // The catch covers JSONException from the calls in this block; it prints the trace and the
        // method returns null.
        try {
            // Only the first parsed item is used, and it must carry a detail.
            if (list != null && list.size() > 0) {
                AdItem from = list.get(0);
                if (from == null || from.detail == null) {
                    return null;
                }
                AdDetail detail = from.getDetail();
                if (detail == null) {
                    return null;
                }
                RewardAdData rewardAdData = new RewardAdData();
                rewardAdData.requestId = from.requestId;
                rewardAdData.sessionId = from.adId;
                rewardAdData.timeout = 2000;
                rewardAdData.material = detail.material;
                rewardAdData.materialId = rewardAdData.material.materialId;
                rewardAdData.title = detail.attrs.title;
                rewardAdData.subtitle = detail.attrs.subtitle;
                rewardAdData.iconUrl = detail.attrs.iconUrl;
                if (detail.size != null) {
                    rewardAdData.height = detail.size.height;
                    rewardAdData.width = detail.size.width;
                }
                // description starts as empty, so it stays non-null when detail.extra is absent;
                // otherwise it is replaced by the extra's description.
                rewardAdData.description = "";
                // The extra value is copied only when non-empty, so the field keeps its default
                // otherwise.
                if (!TextUtils.isEmpty(extraValue)) {
                    rewardAdData.extraValue = extraValue;
                }
                if (detail.extra != null) {
                    rewardAdData.buttonText = detail.extra.buttonText;
                    rewardAdData.footer = detail.extra.footer;
                    rewardAdData.link = detail.extra.link;
                    rewardAdData.description = detail.extra.description;
                    rewardAdData.extraUrl = detail.extra.targetUrl;
                    // An extra target URL that fails validation discards the built data and
                    // returns null, so no ad is produced.
                    if (!AdUtils.isValidTarget(rewardAdData.extraUrl)) {
                        AdUtils.discardAd(rewardAdData);
                        return null;
                    }
                }
                rewardAdData.fillFromDetail(detail);
                // A non-null item targetUrl is applied last, after fillFromDetail, so it wins over
                // any target set earlier.
                if (from.targetUrl != null) {
                    rewardAdData.targetUrl = from.targetUrl;
                }
                return rewardAdData;
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    public ResponseParser2<RewardAdData> createCacheParser() {
        return this;
    }
}
