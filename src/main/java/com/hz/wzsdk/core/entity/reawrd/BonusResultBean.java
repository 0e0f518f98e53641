package com.hz.wzsdk.core.entity.reawrd;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class BonusResultBean {
    private String currencyType;
    private int limitFlag;
    private List list;
    private String rewardAmount;
    private String rewardGold;
    private String showRewardAmount;
    private String showRewardGold;
    public String getCurrencyType() { return currencyType; }
    public int getLimitFlag() { return limitFlag; }
    public List getList() { return list; }
    public String getRewardAmount() { return rewardAmount; }
    public String getRewardGold() { return rewardGold; }
    public String getShowRewardAmount() { return showRewardAmount; }
    public String getShowRewardGold() { return showRewardGold; }
    private String hzAdLocation;
    public void setHzAdLocation(String hzAdLocation) { this.hzAdLocation = hzAdLocation; }

    public static class List {
    }
}
