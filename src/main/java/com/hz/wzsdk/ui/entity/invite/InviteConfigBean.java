package com.hz.wzsdk.ui.entity.invite;

import java.util.List;

/**
 * The invite page's terms: rewards per invitee, the user's earnings and team progress, the texts, and the invite tasks.
 */
public class InviteConfigBean {
    private int inviteNum;
    private double rewardAmount;
    private double remainAmount;
    private double taskRewardAmount;
    private double effectRewardAmount;
    private double myRewardAmount;
    private float userRewardRate;
    private int userRewardMax;
    private int inviteRewardType;
    private int teamFlag;
    private int teamNumBalance;
    private String attentionDesc;
    private String withdrawDes;
    private String newerWithdrawDesc;
    private String olderWithdrawDesc;
    private List<TaskBean> taskList;

    public int getInviteNum() {
        return inviteNum;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public double getTaskRewardAmount() {
        return taskRewardAmount;
    }

    public double getEffectRewardAmount() {
        return effectRewardAmount;
    }

    public double getMyRewardAmount() {
        return myRewardAmount;
    }

    public float getUserRewardRate() {
        return userRewardRate;
    }

    public int getUserRewardMax() {
        return userRewardMax;
    }

    public int getInviteRewardType() {
        return inviteRewardType;
    }

    public int getTeamFlag() {
        return teamFlag;
    }

    public int getTeamNumBalance() {
        return teamNumBalance;
    }

    public String getAttentionDesc() {
        return attentionDesc;
    }

    public String getWithdrawDes() {
        return withdrawDes;
    }

    public String getNewerWithdrawDesc() {
        return newerWithdrawDesc;
    }

    public String getOlderWithdrawDesc() {
        return olderWithdrawDesc;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public static class TaskBean {
        private String title;
        private String rewardAmount;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public String getDesc() {
            return desc;
        }
    }
}
