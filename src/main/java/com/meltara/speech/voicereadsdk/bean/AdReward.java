package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.Reward;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The reward an ad pays, as shown to the user (one or more rewards). */
public class AdReward implements Serializable {
    public final List<Reward> rewards;

    public AdReward(List<Reward> rewards) {
        this.rewards = rewards == null ? new ArrayList<Reward>() : rewards;
    }

    /** For example "0.3元+20金币". */
    public String getRewardText() {
        StringBuilder text = new StringBuilder();
        for (Reward reward : rewards) {
            if (text.length() > 0) {
                text.append('+');
            }
            text.append(reward.getRewardCountText()).append(reward.getRewardName());
        }
        return text.toString();
    }
}
