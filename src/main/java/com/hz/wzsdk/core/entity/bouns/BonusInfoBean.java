package com.hz.wzsdk.core.entity.bouns;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class BonusInfoBean {
    private String amount;
    private String avatar;
    private String currencyType;
    private String gold;
    private String limitFlag;
    private List list;
    private String nickname;
    private String posterImg;
    private int preCondType;
    private int rewardAmount;
    private String rewardDesc;
    private String rewardGold;
    private String rewardSign;
    private String rewardTitle;
    private String showRewardAmount;
    private String showRewardGold;
    private String subTitle;
    private String title;
    public String getAmount() { return amount; }
    public String getAvatar() { return avatar; }
    public String getCurrencyType() { return currencyType; }
    public String getGold() { return gold; }
    public String getLimitFlag() { return limitFlag; }
    public List getList() { return list; }
    public String getNickname() { return nickname; }
    public String getPosterImg() { return posterImg; }
    public int getPreCondType() { return preCondType; }
    public int getRewardAmount() { return rewardAmount; }
    public String getRewardDesc() { return rewardDesc; }
    public String getRewardGold() { return rewardGold; }
    public String getRewardSign() { return rewardSign; }
    public String getRewardTitle() { return rewardTitle; }
    public String getShowRewardAmount() { return showRewardAmount; }
    public String getShowRewardGold() { return showRewardGold; }
    public String getSubTitle() { return subTitle; }
    public String getTitle() { return title; }

    public static class List {
    }
}
