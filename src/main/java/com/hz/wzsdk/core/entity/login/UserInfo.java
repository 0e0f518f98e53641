package com.hz.wzsdk.core.entity.login;

/**
 * The signed-in user as a login answers it: the user token.
 */
public class UserInfo {
    private String hzToken;

    public String getHzToken() {
        return hzToken;
    }
}
