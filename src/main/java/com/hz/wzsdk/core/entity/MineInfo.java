package com.hz.wzsdk.core.entity;

/**
 * The current user (device member) as the backend reports it: ids, balances, binds, level.
 */
public class MineInfo {
    private int alipayBind;
    private float amount;
    private String avatar;
    private String chUuid;
    private double checkAmount;
    private String devId;
    private int exchangeGold;
    private String exchangeRule;
    private String extUuid;
    private int gold;
    private int isNewUser;
    private String levelDesc;
    private String masterId;
    private String memberId;
    private String mobile;
    private String nickName;
    private boolean over;
    private double platTotalReward;
    private int reward;
    private String rewardGold;
    private String showAmount;
    private String showGold;
    private String showRewardGold;
    private String showTodayRewardGold;
    private String userId;
    private String userLevelName;
    private String userName;
    private String withdrawAmount;
    private int wxBind;
    public int getAlipayBind() { return alipayBind; }
    public float getAmount() { return amount; }
    public String getAvatar() { return avatar; }
    public String getChUuid() { return chUuid; }
    public double getCheckAmount() { return checkAmount; }
    public String getDevId() { return devId; }
    public int getExchangeGold() { return exchangeGold; }
    public String getExchangeRule() { return exchangeRule; }
    public String getExtUuid() { return extUuid; }
    public int getGold() { return gold; }
    public int getIsNewUser() { return isNewUser; }
    public String getLevelDesc() { return levelDesc; }
    public String getMasterId() { return masterId; }
    public String getMemberId() { return memberId; }
    public String getMobile() { return mobile; }
    public String getNickName() { return nickName; }
    public boolean getOver() { return over; }
    public double getPlatTotalReward() { return platTotalReward; }
    public int getReward() { return reward; }
    public String getRewardGold() { return rewardGold; }
    public String getShowAmount() { return showAmount; }
    public String getShowGold() { return showGold; }
    public String getShowRewardGold() { return showRewardGold; }
    public String getShowTodayRewardGold() { return showTodayRewardGold; }
    public String getUserId() { return userId; }
    public String getUserLevelName() { return userLevelName; }
    public String getUserName() { return userName; }
    public String getWithdrawAmount() { return withdrawAmount; }
    public int getWxBind() { return wxBind; }
    public void setOver(boolean over) { this.over = over; }
}
