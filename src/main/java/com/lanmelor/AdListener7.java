package com.lanmelor;

/**
 * Events of one voice red-packet ad (VoiceRewardAd): loaded with its price, finished, closed,
 * rewarded (request id, recall id, price) and failures. AdRequestTracker reports the same events
 * under its own names.
 */
public interface AdListener7 {
    default void onAdLoaded(String price) {
    }

    default void onAdFinished(HzAdInfo adInfo) {
    }

    default void onAdClosed() {
    }

    default void onReward(String requestId, String recallId, String price) {
    }

    default void onLoadFailed(AdErrorInfo error) {
    }

    default void onShowFailed(AdErrorInfo error) {
    }

    default void onEcpmReceived(String price) {
        onAdLoaded(price);
    }

    default void onLoadError(AdErrorInfo error) {
        onLoadFailed(error);
    }

    default void onShowError(AdErrorInfo error) {
        onShowFailed(error);
    }

    default void onLoaded(HzAdInfo adInfo) {
    }

    default void onAdShown() {
    }
}
