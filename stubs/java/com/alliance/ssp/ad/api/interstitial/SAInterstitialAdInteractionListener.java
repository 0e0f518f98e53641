// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdInteractionListener {
    void onAdShow();

    void onSkippedVideo();

    void onAdDismiss();

    void onAdClick();

    void onAdError(int errorCode, String errorMsg);
}
