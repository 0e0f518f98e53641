// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/** Request options of one interstitial / full-screen video load; the stand-in keeps the sizes only. */
public class GMAdSlotInterstitialFull {
    public int width;
    public int height;

    public static class Builder {
        private final GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option value) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.Option value) {
            return this;
        }

        public Builder setVolume(float value) {
            return this;
        }

        public Builder setUserID(String value) {
            return this;
        }

        public Builder setCustomData(Map<String, Object> value) {
            return this;
        }

        public Builder setRewardName(String value) {
            return this;
        }

        public Builder setRewardAmount(int value) {
            return this;
        }

        public Builder setOrientation(int value) {
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return slot;
        }
    }
}
