package com.meltara.speech.voicereadsdk.bean;

/** The media's ad slot: the user it serves and the extra data handed back to the media. */
public class AdSlot {
    private String userId;
    private String extra;

    public AdSlot(String userId, String extra) {
        this.userId = userId;
        this.extra = extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }
}
