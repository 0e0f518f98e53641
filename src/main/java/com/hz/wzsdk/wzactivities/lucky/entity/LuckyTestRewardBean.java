package com.hz.wzsdk.wzactivities.lucky.entity;

/**
 * The result of a test (/ad/api/wz/luck/reward): the fortune text, the reward, and the sign of the
 * extra reward that a further video may claim (/ad/api/wz/luck/getReward).
 */
public class LuckyTestRewardBean {
    private String showStr;
    private String reward;
    private String rewardSign;

    public String getShowStr() {
        return showStr;
    }

    public String getReward() {
        return reward;
    }

    public String getRewardSign() {
        return rewardSign;
    }
}
