/*
 * Describes the package-version API call. The common parameters are serialized to JSON, logged
 * with the time taken to build them, encrypted, and sent as the single data body field.
 */
package com.lanmelor;

import java.util.Map;

import org.json.JSONObject;

public class PackageVersionRequest extends BaseApiClient {

    @Override
    public String getPath() {
        return "/user/api/wz/package/version";
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        long currentTime = System.currentTimeMillis();
        Map<String, Object> params = newParams();
        Map<String, Object> param = getCommonParams();
        String paramJson = new JSONObject(param).toString();
        AdLogger.logJson(paramJson, "[AppCategoryRequest] time:" + (System.currentTimeMillis() - currentTime));
        // The encryption key is the concatenation of two string constants.
        String encrypted = BaseApiClient.encryptParams(paramJson, "YOUR_APP_KEY" + "com.example.app");
        params.put("data", encrypted);
        return params;
    }

}
