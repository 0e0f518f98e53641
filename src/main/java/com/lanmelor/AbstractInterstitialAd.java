/*
 * Base interstitial ad that keeps the interaction and video listeners passed to its setters in
 * public fields for subclasses to use.
 */
package com.lanmelor;

import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdVideoListener;

public abstract class AbstractInterstitialAd extends BaseBannerAd implements SAInterstitialAd {

    public static final Object listenerLock = new Object();

    public SAInterstitialAdInteractionListener interactionListener = null;
    public SAInterstitialAdVideoListener videoListener = null;

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener inter) {
        // listenerLock is static, so this write shares one lock with every instance of every
        // subclass.
        synchronized (listenerLock) {
            interactionListener = inter;
        }
    }

    @Override
    public void setInterstitialAdVideoListener(SAInterstitialAdVideoListener inter) {
        videoListener = inter;
    }

}
