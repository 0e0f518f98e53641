package com.hz.wzsdk.ad.entity;

import java.util.List;

/**
 * A version limit of one ad network (provider key): the SDK versions it applies to (comma list)
 * and the ad types ("1" to "8") it shuts off for them.
 */
public class AdVersionLimitBean {
    private String key;
    private String adProviderVersion;
    private List<String> adTypes;

    public String getKey() {
        return key;
    }

    public String getAdProviderVersion() {
        return adProviderVersion;
    }

    public List<String> getAdTypes() {
        return adTypes;
    }
}
