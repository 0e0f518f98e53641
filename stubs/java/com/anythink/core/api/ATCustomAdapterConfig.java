// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

/** Settings the app registers for one custom adapter class. */
public class ATCustomAdapterConfig {
    public final boolean realTimeBidSwitch;
    public final long adCacheTime;

    private ATCustomAdapterConfig(Builder builder) {
        this.realTimeBidSwitch = builder.realTimeBidSwitch;
        this.adCacheTime = builder.adCacheTime;
    }

    public static class Builder {
        private boolean realTimeBidSwitch;
        private long adCacheTime;

        public Builder realTimeBidSwitch(boolean on) {
            this.realTimeBidSwitch = on;
            return this;
        }

        public Builder adCacheTime(long millis) {
            this.adCacheTime = millis;
            return this;
        }

        public ATCustomAdapterConfig build() {
            return new ATCustomAdapterConfig(this);
        }
    }
}
