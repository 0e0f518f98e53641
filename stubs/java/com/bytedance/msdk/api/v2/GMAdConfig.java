// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2;

import org.json.JSONObject;

/** The init config: app id and name, and the local mediation config (asset gromore_local_config.json). */
public class GMAdConfig {
    public String appId;
    public String appName;
    public JSONObject localConfig;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setPublisherDid(String did) {
            return this;
        }

        public Builder setOpenAdnTest(boolean open) {
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment info) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacy) {
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject json) {
            config.localConfig = json;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
