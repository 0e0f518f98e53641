package com.meltara.speech.voicereadsdk.bean.resp.landing;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

/**
 * The landing page of a voice ad as the server sends it.
 */
public class LandingPageDetails {
    private AdvertDistributeDetails advertDetails;

    public AdvertDistributeDetails getAdvertDetails() {
        return advertDetails;
    }
}
