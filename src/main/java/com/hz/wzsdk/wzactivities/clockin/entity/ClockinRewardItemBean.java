package com.hz.wzsdk.wzactivities.clockin.entity;

/** A clock-in reward of some user, shown in the barrage. */
public class ClockinRewardItemBean {
    private String userName;
    private String userId;
    private int gold;

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public int getGold() {
        return gold;
    }
}
