package com.lanvotia.react_native.entity;

/** One row of the benefit ranking banner: the member's avatar and nickname and the amount earned (yuan). */
public class BenefitRankBean {
    private String avatar;
    private String nickName;
    private String rewardAmount;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }
}
