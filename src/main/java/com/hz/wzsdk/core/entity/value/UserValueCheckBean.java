package com.hz.wzsdk.core.entity.value;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class UserValueCheckBean {
    private String countdownTime;
    private int enable;
    private String gold;
    private int isCountdown;
    private String rewardSign;
    public String getCountdownTime() { return countdownTime; }
    public int getEnable() { return enable; }
    public String getGold() { return gold; }
    public int getIsCountdown() { return isCountdown; }
    public String getRewardSign() { return rewardSign; }
}
