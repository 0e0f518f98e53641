// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill".
package com.qumeng.advlib.core;

import android.os.Bundle;

public class AdRequestParam {
    private final String adslotID;
    private final int adType;
    private final ADLoadListener adLoadListener;

    private AdRequestParam(Builder builder) {
        this.adslotID = builder.adslotID;
        this.adType = builder.adType;
        this.adLoadListener = builder.adLoadListener;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject ad);

        void onAdFailed(String error);
    }

    public interface ADInteractionListener {
        void onADExposed();

        void onAdClick();

        void onAdClose(Bundle extra);

        void onAdFailed(String error);
    }

    public interface ADRewardVideoListener {
        void onAdShow(Bundle extra);

        void onAdClick(Bundle extra);

        void onAdClose(Bundle extra);

        void onVideoComplete(Bundle extra);

        void onVideoError(Bundle extra);

        void onSkippedVideo(Bundle extra);

        void onReward(Bundle extra);
    }

    public static class Builder {
        private String adslotID;
        private int adType;
        private ADLoadListener adLoadListener;

        public Builder adslotID(String id) {
            this.adslotID = id;
            return this;
        }

        public Builder adType(int type) {
            this.adType = type;
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            this.adLoadListener = listener;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
