/*
 * Builds the activity-stat API request, whose body is the base params plus one encrypted data
 * entry.
 */
package com.lanmelor;

import java.util.Map;

import org.json.JSONObject;

public class ActivityStatRequest extends BaseApiClient {
    @Override
    public String getPath() {
        return "/user/api/wz/user/activity/stat";
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        Map<String, Object> bodyParams = getBaseParams();
        Map<String, Object> commonParams = getCommonParams();
        // The common params are turned into a single JSON string first, so data carries one
        // encrypted value rather than separate fields.
        JSONObject commonObj = new JSONObject(commonParams);
        bodyParams.put("data", encryptParams(commonObj.toString(), "AES_KEY_PLACEHOLDER"));
        return bodyParams;
    }
}
