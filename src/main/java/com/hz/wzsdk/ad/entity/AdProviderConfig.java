package com.hz.wzsdk.ad.entity;

import java.util.List;

/**
 * Reply of the ad provider config (/ad/api/wz/ad/provider-cfg): the networks' show intervals and
 * the content ad classes kept out of bidding.
 */
public class AdProviderConfig {
    private List<AdProviderConfigBean> padDefList;
    private List<String> limitKeyList;

    public List<AdProviderConfigBean> getPadDefList() {
        return padDefList;
    }

    public List<String> getLimitKeyList() {
        return limitKeyList;
    }
}
