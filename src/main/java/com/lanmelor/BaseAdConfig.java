package com.lanmelor;

import java.util.HashMap;

/**
 * What every ad slot's config carries: when its loaded ads expire, whether expiry applies, the
 * app key and extra parameters for the request.
 */
public class BaseAdConfig {
    public long expiresTime;
    public boolean expiresEnabled;
    public String appKey;
    public HashMap<String, String> extParams;

    public BaseAdConfig(long expiresTime, boolean expiresEnabled, String appKey, HashMap<String, String> extParams) {
        this.expiresTime = expiresTime;
        this.expiresEnabled = expiresEnabled;
        this.appKey = appKey;
        this.extParams = extParams;
    }
}
