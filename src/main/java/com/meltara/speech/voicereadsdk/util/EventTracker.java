package com.meltara.speech.voicereadsdk.util;

import com.meltara.speech.voicereadsdk.api.ClickTracker;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

import java.util.HashMap;
import java.util.Map;

/** Page and click events of the landing page, sent with the ad's ids. */
public class EventTracker {

    public static void track(String event, AdvertDistributeDetails advert, Map<String, Object> params) {
        Map<String, Object> data = new HashMap<>(params);
        if (advert != null) {
            data.put("adId", advert.getAdId());
            data.put("logId", advert.getLogId());
            data.put("tagId", advert.getTagId());
        }
        ClickTracker.track(event, data);
    }

    public static void trackMaterial(String event, LandingPageDetails details) {
        Map<String, Object> params = new HashMap<>();
        params.put("materialId", details.getMaterialConfig() == null ? null : details.getMaterialConfig().getId());
        track(event, details.getAdvertDetails(), params);
    }
}
