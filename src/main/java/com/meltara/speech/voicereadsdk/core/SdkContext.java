package com.meltara.speech.voicereadsdk.core;

import com.meltara.speech.voicereadsdk.bean.AdSlot;

/** SDK-wide state: the media's ad slot, used when an advert carries none. */
public class SdkContext {
    private AdSlot adSlot;

    public static class Holder {
        public static final SdkContext instance = new SdkContext();
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }
}
