package com.hz.wzsdk.core.entity.assets;

/**
 * A claimed task reward: currency type 2 is money (showRewardAmount), else gold (showRewardGold).
 */
public class NoviceReceiveBean {
    private int currencyType;
    private String showRewardAmount;
    private String showRewardGold;

    public int getCurrencyType() {
        return currencyType;
    }

    public String getShowRewardAmount() {
        return showRewardAmount;
    }

    public String getShowRewardGold() {
        return showRewardGold;
    }
}
