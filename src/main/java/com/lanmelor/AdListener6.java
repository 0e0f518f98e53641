package com.lanmelor;

/**
 * Callback contract for ad events.
 */
public interface AdListener6 {
    /**
     * Called when the reward arrives.
     */
    void onRewardArrived();

    /**
     * Called when the video was skipped.
     */
    void onSkippedVideo();

    /**
     * Called when video playback completed.
     */
    void onVideoComplete();

    /**
     * Called when the ad was closed.
     */
    void onAdClose();

    /**
     * Called on failure, with a message describing the error.
     */
    void onAdError(String errorMessage);

    /**
     * Called once the ad has loaded.
     */
    void onAdLoaded();
}
