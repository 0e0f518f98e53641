// Stand-in for the Kuaishou open (sign-in) SDK: not served; sign-in is not rebuilt, every request ends as cancelled by the user.
package com.kwai.auth.common;

public class InternalResponse {
    private final String code;

    public InternalResponse(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
