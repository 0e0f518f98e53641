// Stand-in for the Kuaishou content SDK (com.kwad.sdk): not served; start options, kept as given.
package com.kwad.sdk.api;

public final class SdkConfig {
    public String appId;
    public boolean showNotification;
    public boolean debug;
    public KsInitCallback initCallback;

    public static final class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder showNotification(boolean show) { config.showNotification = show; return this; }
        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public Builder setInitCallback(KsInitCallback callback) { config.initCallback = callback; return this; }
        public SdkConfig build() { return config; }
    }
}
