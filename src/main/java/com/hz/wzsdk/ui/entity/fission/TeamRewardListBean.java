package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * A page of the team rewards (what the team's withdrawals gave the user, per day) and the total
 * of the asked dates.
 */
public class TeamRewardListBean {
    private double totalAmount;
    private List<ListBean> list;
    public double getTotalAmount() { return totalAmount; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String avatar;
        private String title;
        private String reward;
        private String time;
        public String getAvatar() { return avatar; }
        public String getTitle() { return title; }
        public String getReward() { return reward; }
        public String getTime() { return time; }
    }
}
