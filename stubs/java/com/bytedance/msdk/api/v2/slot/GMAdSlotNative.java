// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2.slot;


/** Request options of one native load; the stand-in keeps the sizes only. */
public class GMAdSlotNative {
    public int width;
    public int height;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option value) {
            return this;
        }

        public Builder setAdmobNativeAdOptions(GMAdOptionUtil.Option value) {
            return this;
        }

        public Builder setAdCount(int value) {
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
