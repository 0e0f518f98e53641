package com.hz.wzsdk.ui.entity.fission;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class MultiFissionInfoBean {
    private String actDirectNum;
    private String availableWithdrawal;
    private String avatar;
    private String devId;
    private String directNum;
    private String directRate;
    private String divideRate;
    private int identityLevel;
    private String identityName;
    private String indirectRate;
    private int inviteNum;
    private String inviteRewardRate;
    private int maxLevel;
    private String memberId;
    private String nextAlias;
    private String nickName;
    private int rewardType;
    private int taskRewardAmount;
    private String todayAmount;
    private String todayInviteNum;
    private String totalInviteNum;
    private double upProgressValue;
    private String yesterdayAmount;
    private String yesterdayInviteNum;
    public String getActDirectNum() { return actDirectNum; }
    public String getAvailableWithdrawal() { return availableWithdrawal; }
    public String getAvatar() { return avatar; }
    public String getDevId() { return devId; }
    public String getDirectNum() { return directNum; }
    public String getDirectRate() { return directRate; }
    public String getDivideRate() { return divideRate; }
    public int getIdentityLevel() { return identityLevel; }
    public String getIdentityName() { return identityName; }
    public String getIndirectRate() { return indirectRate; }
    public int getInviteNum() { return inviteNum; }
    public String getInviteRewardRate() { return inviteRewardRate; }
    public int getMaxLevel() { return maxLevel; }
    public String getMemberId() { return memberId; }
    public String getNextAlias() { return nextAlias; }
    public String getNickName() { return nickName; }
    public int getRewardType() { return rewardType; }
    public int getTaskRewardAmount() { return taskRewardAmount; }
    public String getTodayAmount() { return todayAmount; }
    public String getTodayInviteNum() { return todayInviteNum; }
    public String getTotalInviteNum() { return totalInviteNum; }
    public double getUpProgressValue() { return upProgressValue; }
    public String getYesterdayAmount() { return yesterdayAmount; }
    public String getYesterdayInviteNum() { return yesterdayInviteNum; }
}
