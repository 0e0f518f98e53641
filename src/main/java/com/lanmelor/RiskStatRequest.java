/*
 * Builds the body of a risk statistics request to getPath. The base params get riskType, plus a
 * data field that holds the common params merged with extraParams, serialized to JSON and
 * encrypted. The JSON is logged with the time spent building it.
 */
package com.lanmelor;

import java.util.Map;

import org.json.JSONObject;

/**
 * 触发风控类型结果检测
 */
public class RiskStatRequest extends BaseApiClient {
    public Map<String, Object> extraParams;
    public String riskType;

    public RiskStatRequest(Map<String, Object> extraParams, String riskType) {
        this.extraParams = extraParams;
        this.riskType = riskType;
    }

    @Override
    public String getPath() {
        return "/app/api/wz/risk/stat";
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        long t0 = System.currentTimeMillis();
        Map<String, Object> params = getBaseParams();
        params.put("riskType", riskType);
        Map<String, Object> commonParams = getCommonParams();
        // putAll runs after the common params are gathered, so any extraParams entry overrides a
        // common param with the same key. A null map adds nothing.
        if (extraParams != null) commonParams.putAll(extraParams);
        String data = new JSONObject(commonParams).toString();
        HzLogger.logJson(data, "[AppAdStrategy] time:" + (System.currentTimeMillis() - t0));
        params.put("data", encryptParams(data, "RISK_STAT_KEY_PLACEHOLDER"));
        return params;
    }
}
