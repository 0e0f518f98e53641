package com.hz.wzsdk.wzactivities.look.entity;

import java.util.List;

/** The watch-and-earn rewards of the user. */
public class LookUserHistoryBean {
    private List<UserHistoryBean> list;

    public List<UserHistoryBean> getList() {
        return list;
    }

    public static class UserHistoryBean {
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
