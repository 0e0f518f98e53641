package com.hz.wzsdk.core.entity.assets;

/**
 * A sign-in reward that was paid: rewardType 2 went to the balance (withdrawal failed or not chosen).
 */
public class RewardBean {
    private int rewardType;
    private String showRewardAmount;

    public int getRewardType() {
        return rewardType;
    }

    public String getShowRewardAmount() {
        return showRewardAmount;
    }
}
