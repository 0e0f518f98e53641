package com.meltara.speech.voicereadsdk.bean;

/** The voice ad SDK's start settings: app id and secret, whether it may toast, debug logging. */
public class VoiceConfig {
    public final String appId;
    public final String appSecret;
    public final boolean showToast;
    public final boolean debug;

    private VoiceConfig(Builder builder) {
        appId = builder.appId;
        appSecret = builder.appSecret;
        showToast = builder.showToast;
        debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private String appSecret;
        private boolean showToast;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder showToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public VoiceConfig build() {
            return new VoiceConfig(this);
        }
    }
}
