package com.hz.wzsdk.core.entity.value;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class UserValueCheckBean {
    private int countdownTime;
    private int enable;
    private int gold;
    private int isCountdown;
    private String rewardSign;
    public int getCountdownTime() { return countdownTime; }
    public int getEnable() { return enable; }
    public int getGold() { return gold; }
    public int getIsCountdown() { return isCountdown; }
    public String getRewardSign() { return rewardSign; }
}
