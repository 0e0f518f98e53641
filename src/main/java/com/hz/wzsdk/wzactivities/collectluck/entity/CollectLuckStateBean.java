package com.hz.wzsdk.wzactivities.collectluck.entity;

import java.util.List;

/**
 * Card state of the user (/app/api/jifu/enterDetail): the count of each card, withdrawFlag 1 with the
 * cash amount while a merged set waits to be withdrawn, and the latest rewards of all users.
 */
public class CollectLuckStateBean {
    private int cardWan;
    private int cardZhuan;
    private int cardJi;
    private int cardFu;
    private int cardKa;
    private int withdrawFlag;
    private float availableAmount;
    private List<RewardBean> list;

    public int getCardWan() {
        return cardWan;
    }

    public int getCardZhuan() {
        return cardZhuan;
    }

    public int getCardJi() {
        return cardJi;
    }

    public int getCardFu() {
        return cardFu;
    }

    public int getCardKa() {
        return cardKa;
    }

    public int getWithdrawFlag() {
        return withdrawFlag;
    }

    public float getAvailableAmount() {
        return availableAmount;
    }

    public List<RewardBean> getList() {
        return list;
    }

    /** A withdrawal of a merged set by some user (yuan). */
    public static class RewardBean {
        private String userName;
        private String userId;
        private String reward;

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getReward() {
            return reward;
        }
    }
}
