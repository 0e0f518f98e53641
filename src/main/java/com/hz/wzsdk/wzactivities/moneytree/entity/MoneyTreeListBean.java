package com.hz.wzsdk.wzactivities.moneytree.entity;

import java.util.List;

/** The latest fertilizing rewards of all users (/app/api/wz/facai/rewardList). */
public class MoneyTreeListBean {
    private List<MoneyTreeBean> list;

    public List<MoneyTreeBean> getList() {
        return list;
    }

    public static class MoneyTreeBean {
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
