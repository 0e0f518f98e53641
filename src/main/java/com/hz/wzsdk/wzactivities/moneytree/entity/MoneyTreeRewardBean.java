package com.hz.wzsdk.wzactivities.moneytree.entity;

/** The reward of one fertilizing (/app/api/wz/facai/getReward) and its currency (1 gold, 2 cash). */
public class MoneyTreeRewardBean {
    private float reward;
    private int currencyType;

    public float getReward() {
        return reward;
    }

    public int getCurrencyType() {
        return currencyType;
    }
}
