/*
 * Abstract banner ad base that stores the interaction listener callers set, guarding that write
 * with a lock.
 */
package com.lanmelor;

import com.alliance.ssp.ad.api.banner.SABannerAd;
import com.alliance.ssp.ad.api.banner.SABannerAdInteractionListener;

public abstract class BannerAdHolder extends BaseBannerAd implements SABannerAd {

    /**
     * Static, so one lock serializes listener writes across every holder instance, not per object.
     */
    public static final Object listenerLock = new Object();
    public SABannerAdInteractionListener listener = null;

    @Override
    public void setBannerAdInteractionListener(SABannerAdInteractionListener listener) {
        synchronized(listenerLock) { 
            this.listener = listener;
        }
    }
}
