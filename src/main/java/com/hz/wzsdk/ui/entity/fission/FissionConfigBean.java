package com.hz.wzsdk.ui.entity.fission;

/**
 * The invite-friends (fission) settings: newcomer and team figures, divide rates and rule texts.
 */
public class FissionConfigBean {
    private int prenticeNum;
    private double prenticeContrRewardAmount;
    private float inviteDivideRate;
    private int teamFlag;
    private int teamNum;
    private double teamRewardAmount;
    private int teamRemainNum;
    private float firstTeamDivideRate;
    private float secondTeamDivideRate;
    private float thirdTeamDivideRate;
    private float fourthTeamDivideRate;
    private String inviteRuleDesc;
    private String teamRuleDesc;

    public int getPrenticeNum() {
        return prenticeNum;
    }

    public double getPrenticeContrRewardAmount() {
        return prenticeContrRewardAmount;
    }

    public float getInviteDivideRate() {
        return inviteDivideRate;
    }

    public int getTeamFlag() {
        return teamFlag;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public double getTeamRewardAmount() {
        return teamRewardAmount;
    }

    public int getTeamRemainNum() {
        return teamRemainNum;
    }

    public float getFirstTeamDivideRate() {
        return firstTeamDivideRate;
    }

    public float getSecondTeamDivideRate() {
        return secondTeamDivideRate;
    }

    public float getThirdTeamDivideRate() {
        return thirdTeamDivideRate;
    }

    public float getFourthTeamDivideRate() {
        return fourthTeamDivideRate;
    }

    public String getInviteRuleDesc() {
        return inviteRuleDesc;
    }

    public String getTeamRuleDesc() {
        return teamRuleDesc;
    }
}
