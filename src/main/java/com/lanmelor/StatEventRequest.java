/*
 * Builds a stat-event request body: the int key and string value join the common parameters, the
 * map is serialized to JSON and logged, and the encrypted JSON is sent as the single "data" field.
 */
package com.lanmelor;

import java.util.Map;

import org.json.JSONObject;

public class StatEventRequest extends BaseApiClient {

    public final int key;

    public final String value;

    public StatEventRequest(int key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getPath() {
        return "/app/api/wz/app/act/stat";
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        Map<String, Object> params = createParams();
        Map<String, Object> commonParams = getCommonParams();
        // The stat fields go into the common-parameter map, not params, so they travel only inside
        // the encrypted JSON.
        commonParams.put("statKey", key);
        commonParams.put("statVal", value);
        String statParams = new JSONObject(commonParams).toString();
        AdLogger.debug("[stat] event action, data: " + statParams);
        params.put("data",
                BaseApiClient.encryptParams(statParams, "ENCRYPTION_KEY_PLACEHOLDER_32CHR"));
        return params;
    }
}
