package com.bririvan.sdk.platform.interfaces.ad;

import android.os.Bundle;

/** A template ad of the SDK and the listeners its formats report to. */
public interface DMTemplateAd {

    interface RewardAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onSkipVideo();

        void onVideoComplete();

        void onVideoError();

        /** isValid tells whether the reward was granted; extra may carry the server's "message". */
        void onRewardArrived(boolean isValid, Bundle extra);
    }

    interface DislikeAdListener {
        void onShow();

        void onClose();

        void onItemClick(int position, String reason);
    }
}
