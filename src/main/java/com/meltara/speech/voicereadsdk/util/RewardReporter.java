package com.meltara.speech.voicereadsdk.util;

import com.meltara.speech.voicereadsdk.api.ClickTracker;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

import java.util.HashMap;
import java.util.Map;

/** Tells the voice SDK server that the landing page's reward wait is complete. */
public class RewardReporter {

    public static void report(AdvertDistributeDetails advert) {
        Map<String, Object> params = new HashMap<>();
        params.put("adId", advert.getAdId());
        params.put("logId", advert.getLogId());
        params.put("tagId", advert.getTagId());
        ClickTracker.track("landing_reward_complete", params);
    }
}
