package com.bririvan.sdk.common.config;

/** What the app asked for: the ad position's code id and the seconds of play that earn the reward. */
public class DMAdConfig {
    private final String codeId;
    private final int rewardTime;

    public DMAdConfig(String codeId, int rewardTime) {
        this.codeId = codeId;
        this.rewardTime = rewardTime;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getRewardTime() {
        return rewardTime;
    }
}
