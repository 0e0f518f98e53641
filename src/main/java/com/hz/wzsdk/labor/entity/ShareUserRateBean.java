package com.hz.wzsdk.labor.entity;

/**
 * The user's share of the share-profit reward (/ad/api/wz/share/getUserRate).
 */
public class ShareUserRateBean {
    private double rewardRate;

    public double getRewardRate() {
        return rewardRate;
    }
}
