package com.lanmelor;

import org.json.JSONObject;

import java.util.Map;

/**
 * Fetches the risk schemes (a JSON array of RiskBean, in priority order) for this device; the
 * common params travel encrypted under "data".
 */
public class RiskConfigApi extends BaseApiClient {

    @Override
    public String getPath() {
        return "/app/api/wz/risk/scheme";
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        Map<String, Object> params = getBaseParams();
        params.put("data", encryptParams(new JSONObject(getCommonParams()).toString(), "YOUR_RISK_CONFIG_KEY"));
        return params;
    }
}
