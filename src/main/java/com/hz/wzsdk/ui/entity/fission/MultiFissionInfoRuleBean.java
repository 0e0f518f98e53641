package com.hz.wzsdk.ui.entity.fission;

import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

import java.util.List;

/**
 * The user's fission level and its rules: the rates of this level and the next, the conditions
 * to reach the next (team, members reaching, amount reached) and, for reward type 2, the invite
 * tasks and their rule text.
 */
public class MultiFissionInfoRuleBean {
    private String avatar;
    private int identityLevel;
    private String identityName;
    private int directNum;
    private int directTeamNum;
    private int rewardType;
    private String rewardRule;
    private List<InviteConfigBean.TaskBean> taskList;
    private int isWelfare;
    private int isNextWelfare;
    private int isShowCondition;
    private String inviteRewardRate;
    private String divideRate;
    private String directRate;
    private String indirectRate;
    private String nextDivideRate;
    private String nextDirectRate;
    private String nextIndirectRate;
    private int teamNum;
    private int currentTeamNum;
    private int reachNum;
    private int currentReachNum;
    private double reachAmount;
    private double currentReachAmount;
    public String getAvatar() { return avatar; }
    public int getIdentityLevel() { return identityLevel; }
    public String getIdentityName() { return identityName; }
    public int getDirectNum() { return directNum; }
    public int getDirectTeamNum() { return directTeamNum; }
    public int getRewardType() { return rewardType; }
    public String getRewardRule() { return rewardRule; }
    public List<InviteConfigBean.TaskBean> getTaskList() { return taskList; }
    public int getIsWelfare() { return isWelfare; }
    public int getIsNextWelfare() { return isNextWelfare; }
    public int getIsShowCondition() { return isShowCondition; }
    public String getInviteRewardRate() { return inviteRewardRate; }
    public String getDivideRate() { return divideRate; }
    public String getDirectRate() { return directRate; }
    public String getIndirectRate() { return indirectRate; }
    public String getNextDivideRate() { return nextDivideRate; }
    public String getNextDirectRate() { return nextDirectRate; }
    public String getNextIndirectRate() { return nextIndirectRate; }
    public int getTeamNum() { return teamNum; }
    public int getCurrentTeamNum() { return currentTeamNum; }
    public int getReachNum() { return reachNum; }
    public int getCurrentReachNum() { return currentReachNum; }
    public double getReachAmount() { return reachAmount; }
    public double getCurrentReachAmount() { return currentReachAmount; }
}
