package com.hz.wzsdk.wzactivities.dose.entity;

/** Result of a watched ad or of a subsidy claim: isReward 1 when a reward was paid, and its text. */
public class UserDoseRewardBean {
    private int isReward;
    private String reward;

    public int getIsReward() {
        return isReward;
    }

    public String getReward() {
        return reward;
    }
}
