package com.hz.wzsdk.wzactivities.clockin.entity;

/** Reward of one clock-in (/ad/api/wz/adDaySign/getReward) and its currency (1 gold, 2 cash). */
public class ClockinRewardBean {
    private int gold;
    private int currencyType;

    public int getGold() {
        return gold;
    }

    public int getCurrencyType() {
        return currencyType;
    }
}
