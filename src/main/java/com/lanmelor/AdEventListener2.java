/*
 * Callback contract for one ad's lifecycle: shown, progress, error and close, each given the ad
 * object of type T.
 */
package com.lanmelor;

public interface AdEventListener2<T> {
    void onShow(T interstitialAd, long requestTime);

    void onProgress(T interstitialAd, int progress);

    void onError(T interstitialAd, Exception code);

    void onClose(T interstitialAd, long requestTime);
}
