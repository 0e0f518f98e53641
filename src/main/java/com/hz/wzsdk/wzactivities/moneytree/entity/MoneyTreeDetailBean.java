package com.hz.wzsdk.wzactivities.moneytree.entity;

import java.util.List;

/**
 * Money tree state of the user (/app/api/wz/facai/detail): enable 1 while fertilizing is open today,
 * 0 once it is over; the rewards not withdrawn yet, today's and the total reward (yuan), and the
 * history of fertilizing rewards.
 */
public class MoneyTreeDetailBean {
    private int enable;
    private float notWithdrawReward;
    private float todayReward;
    private float totalReward;
    private List<Detail> list;

    public int getEnable() {
        return enable;
    }

    public float getNotWithdrawReward() {
        return notWithdrawReward;
    }

    public float getTodayReward() {
        return todayReward;
    }

    public float getTotalReward() {
        return totalReward;
    }

    public List<Detail> getList() {
        return list;
    }

    /** One fertilizing reward of the user: when, and how much (yuan). */
    public static class Detail {
        private String time;
        private String reward;

        public String getTime() {
            return time;
        }

        public String getReward() {
            return reward;
        }
    }
}
