package com.lanmelor;

/**
 * Events of a splash ad: load, show, click, skip, timeout, close and errors, and the stat report of a show; SplashReportCallbacks is the same listener under another name. A listener overrides the events it handles.
 */
public interface SplashAdListener {
    default void setAdInfo(HzAdInfo adInfo) {
    }

    default void onAdLoaded(boolean isTimeout) {
    }

    default void onAdLoadFailed(AdErrorInfo error) {
    }

    default void onLoadError(AdErrorInfo error) {
    }

    default void onAdTimeout() {
    }

    default void onTimeout(boolean showAd) {
    }

    default void onAdShow(HzAdInfo adInfo) {
    }

    default void onAdShown(HzAdInfo adInfo) {
    }

    default void onShow(HzAdInfo adInfo) {
    }

    default void onAdShowFailed(AdErrorInfo error) {
    }

    default void onShowError(AdErrorInfo error) {
    }

    default void onAdClicked() {
    }

    default void onClick(boolean repeated) {
    }

    default void onAdSkipped() {
    }

    default void onSkip() {
    }

    default void onAdDismissed() {
    }

    default void onAdClose() {
    }

    default void onAdClosed() {
    }

    default void onClose() {
    }

    default void reportEvent() {
    }
}
