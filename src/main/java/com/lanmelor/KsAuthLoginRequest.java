package com.lanmelor;

import java.util.Map;

/**
 * Hands the code of a Kuaishou sign-in to the backend, which binds that account to the user.
 */
public class KsAuthLoginRequest extends BaseApiClient {

    public final String code;

    public KsAuthLoginRequest(String code) {
        this.code = code;
    }

    @Override
    public String getPath() {
        return "/user/api/wz/user/ks/auth";
    }

    @Override
    public Map<String, Object> getBodyParams() {
        Map<String, Object> params = getCommonParams();
        params.put("code", code);
        return params;
    }
}
