// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls. It has no content service, so start reports a failure.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    private IDJXPrivacyController privacyController;

    private DJXSdkConfig() {
    }

    public void setPrivacyController(IDJXPrivacyController controller) {
        this.privacyController = controller;
    }

    public static class Builder {
        public Builder debug(boolean debug) { return this; }

        public Builder disableABTest(boolean disable) { return this; }

        public Builder newUser(boolean newUser) { return this; }

        public Builder aliveSeconds(int seconds) { return this; }

        public DJXSdkConfig build() { return new DJXSdkConfig(); }
    }
}
