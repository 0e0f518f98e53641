// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2.slot;


/** Request options of one splash load; the stand-in keeps the sizes only. */
public class GMAdSlotSplash {
    public int width;
    public int height;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setTimeOut(int value) {
            return this;
        }

        public Builder setSplashButtonType(int value) {
            return this;
        }

        public Builder setDownloadType(int value) {
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
