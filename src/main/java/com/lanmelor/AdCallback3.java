package com.lanmelor;

import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * Callbacks of one earn-SDK ad (load, show, click, reward, close, errors) that the ad
 * processor reports to QuickManager and its callers (with the names its loaders use, AdListener3).
 * Every callback is optional (a no-op unless overridden). The ad processor reports some events
 * under other names than QuickManager reads them: those names lead to QuickManager's (load failed
 * -> onAdLoadError, show failed / failed -> onAdError, show / success / rendered -> onAdShown, play complete ->
 * onVideoComplete, close with its show time (onAdShowTime) -> onAdClosed).
 */
public interface AdCallback3 {
    default void onAdClicked() {
    }

    default void onAdClose() {
    }

    default void onAdClose(long a) {
    }

    default void onAdClosed() {
    }

    default void onAdClosed(long a) {
    }

    default void onAdComplete(WzAdInfo a) {
    }

    default void onAdCountDown(long a) {
    }

    default void onAdCountdown(long a) {
    }

    default void onAdDismissed() {
    }

    default void onAdEnd() {
    }

    default void onAdError(WZAdError a) {
    }

    default void onAdExposed() {
    }

    default void onAdExposed(long a) {
    }

    default void onAdFail(WZAdError a) {
    }

    default void onAdFailed(WZAdError a) {
        onAdError(a);
    }

    default void onAdImpression() {
    }

    default void onAdLoadError(WZAdError a) {
    }

    default void onAdLoadFail(WZAdError a) {
    }

    default void onAdLoadFailed(WZAdError a) {
        onAdLoadError(a);
    }

    default void onAdLoadTime(long a) {
    }

    default void onAdLoaded() {
    }

    default void onAdLoading() {
    }

    default void onAdPlayDuration(long a) {
    }

    default void onAdPlayFail(WZAdError a) {
    }

    default void onAdPlaying(long a) {
    }

    default void onAdProgress(long a) {
    }

    default void onAdReady(WzAdInfo a) {
    }

    default void onAdRenderFail(WZAdError a) {
    }

    default void onAdRenderFailed(WZAdError a) {
    }

    default void onAdRenderSuccess(WzAdInfo a) {
    }

    default void onAdRequest() {
    }

    default void onAdRequested() {
    }

    default void onAdReward(long a) {
    }

    default void onAdRewarded(long a) {
    }

    default void onAdShow() {
    }

    default void onAdShowFailed(WZAdError a) {
        onAdError(a);
    }

    default void onAdShowed() {
    }

    default void onAdShown() {
    }

    default void onAdShown(WzAdInfo a) {
    }

    default void onAdSkipped() {
    }

    default void onAdStart() {
    }

    default void onAdSuccess(WzAdInfo a) {
        onAdShown(a);
    }

    default void onAdTick(long a) {
    }

    default void onAdTimeChanged(long a) {
    }

    default void onAdTimeout(long a) {
    }

    default void onAdVideoStart() {
    }

    default void onCoolDown(long a) {
    }

    default void onEcpm(long a) {
    }

    default void onLoadFailed(WZAdError a) {
    }

    default void onPlayFailed(WZAdError a) {
    }

    default void onReward(long a) {
    }

    default void onRewardEarned(long a) {
    }

    default void onRewardReady(long a) {
    }

    default void onRewardVerify(long a) {
    }

    default void onRewarded(long a) {
    }

    default void onSkippedVideo() {
    }

    default void onVideoComplete() {
    }

    default void onVideoComplete(long a) {
    }

    default void onVideoError(WZAdError a) {
    }

    default void onVideoLoaded(WzAdInfo a) {
    }

    default void onVideoWatched(long a) {
    }

    default void onAdComplete() {
    }

    default void onAdInfo(WzAdInfo a) {
    }

    default void onAdReceived(WzAdInfo a) {
    }

    default void onAdSkip() {
    }

    default void onAdLoadSuccess(WzAdInfo a) {
    }

    default void onAdShowFail(WZAdError a) {
    }

    default void onVideoPlayed(long a) {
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

    default void onAdLoadDone() {
    }

    default void onAdOpen() {
    }

    default void onAdPlayComplete(long a) {
    }

    default void onAdPlayError() {
    }

    default void onAdPlayStart() {
    }

    default void onAdRenderError(WZAdError a) {
    }

    default void onAdRendered() {
    }

    default void onAdShow(WzAdInfo a) {
        onAdShown(a);
    }

    default void onAdShow(long a) {
    }

    default void onAdShowTime(long a) {
        onAdClosed(a);
    }

    default void onAdTimeTick(long a) {
    }

    default void onLoadTime(long a) {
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

    default void setFromReward(boolean a) {
    }

    default void showAdWhenReady() {
    }

    default void onAdDismissed(long showTime) {
    }

    default void onAdRendered(WzAdInfo adInfo) {
        onAdShown(adInfo);
    }

    default void onPlayComplete() {
        onVideoComplete();
    }
}
