package com.lanmelor;

/**
 * Events of the hz ad layer's video ads (reward video, full-screen video and the content reward video) as their managers and trackers pass them on; a listener overrides the events it handles.
 */
public interface RewardVideoListener {
    default void onRewardVideoLoaded() {
    }

    default void onRewardVideoLoadFailed(AdErrorInfo error) {
    }

    default void onRewardVideoShown(HzAdInfo adInfo) {
    }

    default void onRewardVideoStart() {
    }

    default void onRewardVideoClicked() {
    }

    default void onReward(long rewardTime) {
    }

    default void onRewardVideoPlayComplete() {
    }

    default void onRewardVideoPlayError() {
    }

    default void onRewardVideoClosed(long rewardTime) {
    }

    default void onRewardVideoShowFailed(AdErrorInfo error) {
    }

    default void onAdRequest() {
    }

    default void onAdLoaded() {
    }

    default void onAdLoaded(HzAdInfo adInfo) {
    }

    default void onAdLoadFail(AdErrorInfo error) {
    }

    default void onAdError(AdErrorInfo error) {
    }

    default void onAdShow(HzAdInfo adInfo) {
    }

    default void onAdShow(long time) {
    }

    default void onAdShowFail(AdErrorInfo error) {
    }

    default void onAdShowFailed(AdErrorInfo error) {
    }

    default void onAdImpression() {
    }

    default void onAdPlayStart() {
    }

    default void onVideoStart() {
    }

    default void onVideoCached() {
    }

    default void onVideoError(AdErrorInfo error) {
    }

    default void onAdClick(boolean repeated) {
    }

    default void onAdClicked() {
    }

    default void onSkip() {
    }

    default void onPlayEnd() {
    }

    default void onPlayReward(long duration) {
    }

    default void onAdRewarded(long reward) {
    }

    default void onAdCompleted(long completedTime) {
    }

    default void onAdClose(long duration) {
    }

    default void onAdClosed() {
    }
}
