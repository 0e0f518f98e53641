package com.hz.wzsdk.ui.constant;

/**
 * Ad networks by the key the provider config (/ad/api/wz/ad/provider-cfg) lists them under.
 */
public enum AdProviderEnum {
    AD_KS("ks");

    private final String providerId;

    AdProviderEnum(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }
}
