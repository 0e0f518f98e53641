package com.hz.wzsdk.wzactivities.shake.entity;

/** The red packet of one shake (/app/api/yao/getReward), in yuan. */
public class ShakeRewardBean {
    private String reward;

    public String getReward() {
        return reward;
    }
}
