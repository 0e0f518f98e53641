package com.bririvan.sdk.platform.bean;

/** Identifies the channel placement an ad was served for, in the show and click reports. */
public class ChannelAdTracker {
    public final String channelId;
    public final String placementId;

    public ChannelAdTracker(String channelId, String placementId) {
        this.channelId = channelId;
        this.placementId = placementId;
    }
}
