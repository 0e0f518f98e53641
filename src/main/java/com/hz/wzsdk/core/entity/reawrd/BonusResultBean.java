package com.hz.wzsdk.core.entity.reawrd;

/**
 * What a claimed bonus paid (DataApi.bonusReceive): gold or yuan, with the texts to show, and its limit flag.
 */
public class BonusResultBean {
    private int currencyType;
    private int rewardGold;
    private String rewardAmount;
    private String showRewardGold;
    private String showRewardAmount;
    private int limitFlag;
    private String hzAdLocation;

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getShowRewardGold() {
        return showRewardGold;
    }

    public void setShowRewardGold(String showRewardGold) {
        this.showRewardGold = showRewardGold;
    }

    public String getShowRewardAmount() {
        return showRewardAmount;
    }

    public void setShowRewardAmount(String showRewardAmount) {
        this.showRewardAmount = showRewardAmount;
    }

    public int getLimitFlag() {
        return limitFlag;
    }

    public void setLimitFlag(int limitFlag) {
        this.limitFlag = limitFlag;
    }

    public String getHzAdLocation() {
        return hzAdLocation;
    }

    public void setHzAdLocation(String hzAdLocation) {
        this.hzAdLocation = hzAdLocation;
    }
}
