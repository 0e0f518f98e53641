package com.hz.wzsdk.ui.entity.invite;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class InviteConfigBean {
    private String attentionDesc;
    private String effectRewardAmount;
    private String inviteNum;
    private int inviteRewardType;
    private String myRewardAmount;
    private String newerWithdrawDesc;
    private String olderWithdrawDesc;
    private String remainAmount;
    private String rewardAmount;
    private TaskList taskList;
    private String taskRewardAmount;
    private int teamFlag;
    private String teamNumBalance;
    private int userRewardMax;
    private int userRewardRate;
    private String withdrawDes;
    public String getAttentionDesc() { return attentionDesc; }
    public String getEffectRewardAmount() { return effectRewardAmount; }
    public String getInviteNum() { return inviteNum; }
    public int getInviteRewardType() { return inviteRewardType; }
    public String getMyRewardAmount() { return myRewardAmount; }
    public String getNewerWithdrawDesc() { return newerWithdrawDesc; }
    public String getOlderWithdrawDesc() { return olderWithdrawDesc; }
    public String getRemainAmount() { return remainAmount; }
    public String getRewardAmount() { return rewardAmount; }
    public TaskList getTaskList() { return taskList; }
    public String getTaskRewardAmount() { return taskRewardAmount; }
    public int getTeamFlag() { return teamFlag; }
    public String getTeamNumBalance() { return teamNumBalance; }
    public int getUserRewardMax() { return userRewardMax; }
    public int getUserRewardRate() { return userRewardRate; }
    public String getWithdrawDes() { return withdrawDes; }

    public static class TaskList {
    }
}
