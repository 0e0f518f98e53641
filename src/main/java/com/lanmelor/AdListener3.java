package com.lanmelor;

import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * Callbacks of one ad (splash, full-screen, reward and feed) as the ad loaders report them.
 * Every callback is optional (a no-op unless overridden).
 */
public interface AdListener3 extends AdCallback3 {
    default void onAdClicked() {
    }

    default void onAdClose() {
    }

    default void onAdClosed() {
    }

    default void onAdClosed(long a) {
    }

    default void onAdCompleted() {
    }

    default void onAdCompleted(long a) {
    }

    default void onAdDismiss() {
    }

    default void onAdDone(WzAdInfo a) {
    }

    default void onAdDuration(long a) {
    }

    default void onAdError(WZAdError a) {
    }

    default void onAdExposed() {
    }

    default void onAdFailed(WZAdError a) {
    }

    default void onAdImpression() {
    }

    default void onAdInfo(WzAdInfo a) {
    }

    default void onAdLoadDone() {
    }

    default void onAdLoadError(WZAdError a) {
    }

    default void onAdLoadFail(WZAdError a) {
    }

    default void onAdLoadFailed(WZAdError a) {
    }

    default void onAdLoadSuccess(WzAdInfo a) {
    }

    default void onAdLoadTime(long a) {
    }

    default void onAdLoaded() {
    }

    default void onAdOpen() {
    }

    default void onAdPlayComplete(long a) {
    }

    default void onAdPlayError() {
    }

    default void onAdPlayStart() {
    }

    default void onAdProgress(long a) {
    }

    default void onAdReady(WzAdInfo a) {
    }

    default void onAdRenderError(WZAdError a) {
    }

    default void onAdRendered() {
    }

    default void onAdRequested() {
    }

    default void onAdReward(long a) {
    }

    default void onAdRewarded(long a) {
    }

    default void onAdShow() {
    }

    default void onAdShow(WzAdInfo a) {
    }

    default void onAdShow(long a) {
    }

    default void onAdShowFail(WZAdError a) {
    }

    default void onAdShowFailed(WZAdError a) {
    }

    default void onAdShowTime(long a) {
    }

    default void onAdShown(WzAdInfo a) {
    }

    default void onAdSkip() {
    }

    default void onAdStart() {
    }

    default void onAdSuccess(WzAdInfo a) {
    }

    default void onAdTick(long a) {
    }

    default void onAdTimeTick(long a) {
    }

    default void onLoadTime(long a) {
    }

    default void onReward(long a) {
    }

    default void onRewardEarned(long a) {
    }

    default void onShowTime(long a) {
    }

    default void onSplashClosed(long a) {
    }

    default void onSplashLoadFailed(WZAdError a) {
    }

    default void onSplashShowFailed(WZAdError a) {
    }

    default void onSplashShown(WzAdInfo a) {
    }

    default void onVideoPlayed(long a) {
    }

    default void setFromReward(boolean a) {
    }

    default void showAdWhenReady() {
    }
}
