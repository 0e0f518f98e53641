package com.hz.wzsdk.ad.entity;

/**
 * A shared ad placement for one ad type (1 reward, 2 full, 3 splash, 4 banner, 5 interstitial,
 * 6 feed).
 */
public class AdSharePlacementBean {
    private int adType;
    private String shareAdpId;

    public int getAdType() {
        return adType;
    }

    public String getShareAdpId() {
        return shareAdpId;
    }
}
