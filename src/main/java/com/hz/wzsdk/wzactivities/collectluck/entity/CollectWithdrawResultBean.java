package com.hz.wzsdk.wzactivities.collectluck.entity;

/** Result of a cash withdrawal: rewardType 1 paid out, 2 put into the balance, 0 not authorised; the amount. */
public class CollectWithdrawResultBean {
    private int rewardType;
    private float withdrawMoney;

    public int getRewardType() {
        return rewardType;
    }

    public float getWithdrawMoney() {
        return withdrawMoney;
    }
}
