package com.bririvan.sdk.common.proto;

/**
 * The SDK config messages from the ad server, as far as the SDK reads them: one media option per
 * ad position and template.
 */
public final class Config {
    private Config() {
    }

    public static final class MediaOption {
        private final String adpId;
        private final int templateId;
        private final boolean playSounds;
        private final int awardCbTypeValue;

        /** awardCbType 0 grants the reward on the device, any other value asks the server. */
        public MediaOption(String adpId, int templateId, boolean playSounds, int awardCbTypeValue) {
            this.adpId = adpId;
            this.templateId = templateId;
            this.playSounds = playSounds;
            this.awardCbTypeValue = awardCbTypeValue;
        }

        public String getAdpId() { return adpId; }

        public int getTemplateId() { return templateId; }

        public boolean getPlaySounds() { return playSounds; }

        public int getAwardCbTypeValue() { return awardCbTypeValue; }
    }
}
