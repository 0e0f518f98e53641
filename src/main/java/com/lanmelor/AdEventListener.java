package com.lanmelor;

/**
 * Events of an interstitial ad: loading, showing, playing, clicks, skip, close and errors, and the stat report of a show; InterstitialAdListener and AdLifecycleListener are the same listener under other names. A listener overrides the events it handles.
 */
public interface AdEventListener {
    default void setAdInfo(HzAdInfo adInfo) {
    }

    default void onInterstitialLoaded() {
    }

    /** The adapters' name for onInterstitialLoaded. */
    default void onAdLoaded() {
        onInterstitialLoaded();
    }

    default void onInterstitialLoadFailed(AdErrorInfo error) {
    }

    default void onInterstitialShown(HzAdInfo adInfo) {
    }

    default void onInterstitialShowFailed(AdErrorInfo error) {
    }

    default void onInterstitialClicked() {
    }

    default void onInterstitialClosed() {
    }

    default void onAdShow(HzAdInfo adInfo) {
    }

    default void onAdPlayStart() {
    }

    default void onAdPlayEnd() {
    }

    default void onAdPlayError(AdErrorInfo error) {
    }

    default void onAdError(AdErrorInfo error) {
    }

    default void onAdClick(boolean repeated) {
    }

    default void onSkip() {
    }

    default void onAdClose() {
    }

    default void onAdDestroyed() {
    }

    default void sendEvent() {
    }
}
