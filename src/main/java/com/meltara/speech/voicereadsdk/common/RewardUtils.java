package com.meltara.speech.voicereadsdk.common;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.Reward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reward sums: rewards of the same name add up, in the order the names first appear. */
public class RewardUtils {

    public static List<Reward> mergeRewards(List<List<Reward>> rewardLists) {
        Map<String, Float> sums = new LinkedHashMap<>();
        for (List<Reward> rewards : rewardLists) {
            if (rewards == null) {
                continue;
            }
            for (Reward reward : rewards) {
                Float sum = sums.get(reward.getRewardName());
                sums.put(reward.getRewardName(), (sum == null ? 0f : sum) + reward.getRewardCount());
            }
        }
        List<Reward> merged = new ArrayList<>();
        for (Map.Entry<String, Float> entry : sums.entrySet()) {
            merged.add(new Reward(entry.getKey(), entry.getValue()));
        }
        return merged;
    }

    public static AdReward toAdReward(List<Reward> rewards) {
        return new AdReward(rewards);
    }

    public static AdReward fromAdvert(AdvertDistributeDetails advert) {
        return toAdReward(advert.getReward());
    }
}
