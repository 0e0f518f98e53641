package com.hz.wzsdk.core.entity.login;

/**
 * The deregistration reply: the new user token the app keeps afterwards.
 */
public class LogoutBean {
    private String hzToken;

    public String getHzToken() {
        return hzToken;
    }
}
