package com.hz.wzsdk.core.entity;

/**
 * A list item that an ad-inserting adapter can also use as an ad row (hasAd true).
 */
public class AdAdapterBean {
    private boolean hasAd;

    public boolean isHasAd() {
        return hasAd;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }
}
