package com.hz.wzsdk.core.entity.bouns;

/**
 * The bonus offered at a reward point (DataApi.getBonusInfo): its sign, what it pays (gold or yuan, with the texts to show), its limit flag and the texts of its popup.
 */
public class BonusInfoBean {
    private String rewardSign;
    private int currencyType;
    private int gold;
    private float amount;
    private int rewardGold;
    private String showRewardGold;
    private String showRewardAmount;
    private int rewardAmount;
    private int limitFlag;
    private int preCondType;
    private String title;
    private String subTitle;
    private String rewardTitle;
    private String rewardDesc;
    private String posterImg;

    public String getRewardSign() {
        return rewardSign;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public int getGold() {
        return gold;
    }

    public float getAmount() {
        return amount;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public String getShowRewardGold() {
        return showRewardGold;
    }

    public String getShowRewardAmount() {
        return showRewardAmount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getLimitFlag() {
        return limitFlag;
    }

    public int getPreCondType() {
        return preCondType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public String getPosterImg() {
        return posterImg;
    }
}
