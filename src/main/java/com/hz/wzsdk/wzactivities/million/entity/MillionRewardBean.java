package com.hz.wzsdk.wzactivities.million.entity;

import java.util.List;

/** The latest shares of the jackpot won by users (/ad/api/wz/jackpot/rewardList). */
public class MillionRewardBean {
    private List<RewardItemBean> list;

    public List<RewardItemBean> getList() {
        return list;
    }

    public static class RewardItemBean {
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
}
