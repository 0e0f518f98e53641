package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** One reward of an ad or a read plan: an amount and its unit name. */
public class Reward implements Serializable {
    private String rewardName;
    private float rewardCount;

    public Reward(String rewardName, float rewardCount) {
        this.rewardName = rewardName;
        this.rewardCount = rewardCount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public float getRewardCount() {
        return rewardCount;
    }

    /** 20.0 -> "20", 0.35 -> "0.35". */
    public String getRewardCountText() {
        return rewardCount == (long) rewardCount ? String.valueOf((long) rewardCount) : String.valueOf(rewardCount);
    }
}
