package com.hz.wzsdk.core.entity.reawrd;

/**
 * A reward offered before a video: its text and gold, the currency (1 gold, 2 cash) and the sign the
 * server checks when the reward is claimed after the video.
 */
public class RewardSignBean {
    private String reward;
    private int gold;
    private int currencyType;
    private String rewardSign;

    public String getReward() {
        return reward;
    }

    public int getGold() {
        return gold;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getRewardSign() {
        return rewardSign;
    }
}
