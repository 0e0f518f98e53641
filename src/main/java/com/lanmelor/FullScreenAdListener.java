package com.lanmelor;

/**
 * A reward / full-screen video listener that takes the events under the ad processor's names
 * (onAdShown, onAdStart, onAdFailed ...): RewardVideoManager2 reports them under the
 * RewardVideoListener names, which lead here.
 */
public interface FullScreenAdListener extends RewardVideoListener {
    @Override
    default void onRewardVideoLoaded() {
        onAdLoaded();
    }

    @Override
    default void onRewardVideoLoadFailed(AdErrorInfo error) {
        onAdFailed(error);
    }

    @Override
    default void onRewardVideoShown(HzAdInfo adInfo) {
        onAdShown(adInfo);
    }

    @Override
    default void onRewardVideoStart() {
        onAdStart();
    }

    @Override
    default void onRewardVideoClicked() {
        onAdClicked();
    }

    @Override
    default void onRewardVideoShowFailed(AdErrorInfo error) {
        onAdShowFailed(error);
    }

    @Override
    default void onRewardVideoClosed(long showTime) {
        onAdShowTime(showTime);
        onAdClosed();
    }

    default void onRewardVideoSkipped() {
    }

    default void onAdShown(HzAdInfo adInfo) {
    }

    default void onAdStart() {
    }

    default void onAdFailed(AdErrorInfo error) {
    }

    default void onAdShowTime(long showTime) {
    }
}
