package com.lanmelor;

import org.json.JSONObject;

import java.util.Map;

/**
 * Asks the backend for the device's user (its hz token); the reply is the user as plain JSON. The
 * common params travel encrypted under "data". UserInfoClient is the same request under another
 * name.
 */
public class UserInfoRequest extends BaseApiClient {

    @Override
    public String getPath() {
        return "/user/api/wz/user/token/info";
    }

    @Override
    public Map<String, Object> getBodyParams() throws Throwable {
        Map<String, Object> params = getBaseParams();
        params.put("data", encryptParams(new JSONObject(getCommonParams()).toString(), "YOUR_APP_KEY"));
        return params;
    }
}
