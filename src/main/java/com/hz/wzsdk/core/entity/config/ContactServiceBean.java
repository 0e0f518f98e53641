package com.hz.wzsdk.core.entity.config;

/**
 * A contact or service entry the backend configures (player group, customer service, invite and team terms): its text, QR code or link, and the figures it shows.
 */
public class ContactServiceBean {
    private Integer appNodeType;
    private String avatar;
    private String btnName;
    private double coreIncome;
    private String currentReachAmount;
    private int currentReachNum;
    private int currentTeamNum;
    private String desce;
    private int directNum;
    private String directRate;
    private int directTeamNum;
    private String divideRate;
    private int entranceType;
    private double excRate;
    private int identityLevel;
    private String identityName;
    private String indirectRate;
    private String inviteRewardRate;
    private int isAssign;
    private int isNextWelfare;
    private int isShowCondition;
    private int isWelfare;
    private int minExcGold;
    private String nextDirectRate;
    private String nextDivideRate;
    private String nextIndirectRate;
    private String qrCode;
    private int reachAmount;
    private int reachNum;
    private String rewardRule;
    private int rewardType;
    private String targetAppDownloadUrl;
    private String targetAppPackageName;
    private int teamNum;
    private String todayAmount;
    private String totalAmount;
    private String url;
    private String yesterdayAmount;

    public Integer getAppNodeType() {
        return appNodeType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBtnName() {
        return btnName;
    }

    public double getCoreIncome() {
        return coreIncome;
    }

    public String getCurrentReachAmount() {
        return currentReachAmount;
    }

    public int getCurrentReachNum() {
        return currentReachNum;
    }

    public int getCurrentTeamNum() {
        return currentTeamNum;
    }

    public String getDesce() {
        return desce;
    }

    public int getDirectNum() {
        return directNum;
    }

    public String getDirectRate() {
        return directRate;
    }

    public int getDirectTeamNum() {
        return directTeamNum;
    }

    public String getDivideRate() {
        return divideRate;
    }

    public int getEntranceType() {
        return entranceType;
    }

    public double getExcRate() {
        return excRate;
    }

    public int getIdentityLevel() {
        return identityLevel;
    }

    public String getIdentityName() {
        return identityName;
    }

    public String getIndirectRate() {
        return indirectRate;
    }

    public String getInviteRewardRate() {
        return inviteRewardRate;
    }

    public int getIsAssign() {
        return isAssign;
    }

    public int getIsNextWelfare() {
        return isNextWelfare;
    }

    public int getIsShowCondition() {
        return isShowCondition;
    }

    public int getIsWelfare() {
        return isWelfare;
    }

    public int getMinExcGold() {
        return minExcGold;
    }

    public String getNextDirectRate() {
        return nextDirectRate;
    }

    public String getNextDivideRate() {
        return nextDivideRate;
    }

    public String getNextIndirectRate() {
        return nextIndirectRate;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getReachAmount() {
        return reachAmount;
    }

    public int getReachNum() {
        return reachNum;
    }

    public String getRewardRule() {
        return rewardRule;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getTargetAppDownloadUrl() {
        return targetAppDownloadUrl;
    }

    public String getTargetAppPackageName() {
        return targetAppPackageName;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUrl() {
        return url;
    }

    public String getYesterdayAmount() {
        return yesterdayAmount;
    }
}
