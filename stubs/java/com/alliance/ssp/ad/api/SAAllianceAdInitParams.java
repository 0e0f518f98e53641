// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.api;

public class SAAllianceAdInitParams {
    private final boolean debug;

    private SAAllianceAdInitParams(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SAAllianceAdInitParams build() {
            return new SAAllianceAdInitParams(debug);
        }
    }
}
