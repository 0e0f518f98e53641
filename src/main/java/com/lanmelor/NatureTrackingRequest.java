/*
 * Supplies a path and a body whose only entry, data, holds the common parameters plus androidId
 * and appId. These are serialized to JSON and passed through BaseApiClient.encryptParams. The JSON
 * is logged with a tag that carries the milliseconds spent building it.
 */
package com.lanmelor;

import com.hz.sdk.core.utils.DeviceIdUtils;

import java.util.Map;

import org.json.JSONObject;

public class NatureTrackingRequest extends BaseApiClient {
    @Override
    public String getPath() {
        return "/user/api/wz/user/tracking/nature";
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, Object> mapNewParams = newParams();
        Map<String, Object> commonParams = getCommonParams();
        commonParams.put("androidId", DeviceIdUtils.getAndroidId(AppContext2.getContext()));
        commonParams.put("appId", AppContext2.getAppSha1());
        String json = new JSONObject(commonParams).toString();
        // The elapsed time covers fetching the parameters and serializing them, but not the
        // encryption.
        HzLogger.logJson(json, "[AppAdStrategy] time:" + (System.currentTimeMillis() - currentTimeMillis));
        mapNewParams.put("data", BaseApiClient.encryptParams(json, "YOUR_APP_SECRET"));
        return mapNewParams;
    }
}
