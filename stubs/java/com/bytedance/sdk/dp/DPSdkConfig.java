// Stand-in for the Pangle content (DP) SDK's start options (see DPSdk): the builder keeps the values it is given.
package com.bytedance.sdk.dp;

public final class DPSdkConfig {
    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_LARGE, FONT_XL
    }

    boolean debug;
    boolean disableABTest;
    boolean newUser;
    int aliveSeconds;
    ArticleDetailListTextStyle fontStyle = ArticleDetailListTextStyle.FONT_NORMAL;

    public static final class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder disableABTest(boolean disable) {
            config.disableABTest = disable;
            return this;
        }

        public Builder newUser(boolean newUser) {
            config.newUser = newUser;
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            config.aliveSeconds = seconds;
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle style) {
            config.fontStyle = style;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
