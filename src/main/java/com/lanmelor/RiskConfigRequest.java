/*
 * API request for the /app/api/wz/risk/cfg path. Its body holds the base parameters plus a data
 * field carrying the common parameters, merged with optional caller extras, serialised as JSON and
 * encrypted.
 */
package com.lanmelor;

import java.util.Map;

import org.json.JSONObject;

public class RiskConfigRequest extends BaseApiClient {
    public final Map<String, Object> extraParams;

    public RiskConfigRequest(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public String getPath() {
        return "/app/api/wz/risk/cfg";
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        long t = System.currentTimeMillis();
        Map<String, Object> body = getBaseParams();
        Map<String, Object> params = getCommonParams();
        // Extras are merged after the common parameters, so a duplicate key takes the extra value.
        if (extraParams != null) params.putAll(extraParams);
        String rawData = new JSONObject(params).toString();
        // The logged time is the milliseconds spent gathering and serialising the parameters so
        // far.
        AdLogger.logJson(rawData, "[AppAdStrategy] time:" + (System.currentTimeMillis() - t));
        String encryptedData = BaseApiClient.encryptParams(rawData, "YOUR_ENCRYPTION_KEY");
        body.put("data", encryptedData);
        return body;
    }
}
