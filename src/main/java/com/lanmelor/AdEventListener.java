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

    /** The adapters' name for onInterstitialShown. */
    default void onAdShow(HzAdInfo adInfo) {
        onInterstitialShown(adInfo);
    }

    default void onAdPlayStart() {
    }

    default void onAdPlayEnd() {
    }

    /** The adapters' name for onInterstitialLoadFailed (their load failure). */
    default void onAdPlayError(AdErrorInfo error) {
        onInterstitialLoadFailed(error);
    }

    /** The adapters' name for onInterstitialShowFailed. */
    default void onAdError(AdErrorInfo error) {
        onInterstitialShowFailed(error);
    }

    /** The adapters' name for onInterstitialClicked. */
    default void onAdClick(boolean repeated) {
        onInterstitialClicked();
    }

    default void onSkip() {
    }

    /** The adapters' name for onInterstitialClosed. */
    default void onAdClose() {
        onInterstitialClosed();
    }

    default void onAdDestroyed() {
    }

    default void sendEvent() {
    }
}
