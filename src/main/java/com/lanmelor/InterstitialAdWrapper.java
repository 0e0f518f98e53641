/*
 * Interstitial ad facade that picks a controller by the ad platform name at construction and
 * forwards every call to it. When the platform matches neither name, or after destroy, delegate is
 * null and every method does nothing or returns null or false. Listeners are wrapped before
 * forwarding: events go through InterstitialStatListener and source callbacks through
 * AdSourceListener2 tagged "interstitial".
 */
package com.lanmelor;

import android.app.Activity;

public class InterstitialAdWrapper implements AdWrapperApi {
    public AdController2 delegate;
    public String adUnitId;
    public InterstitialAdWrapper(Activity activity, String tenBlue) {
        // The two-argument form uses an empty placement id.
        this(activity, tenBlue, "");
    }

    @Override
    public HzAdInfo getResponseInfo() {
        if (this.delegate != null) {
            return this.delegate.getAdInfo();
        }
        return null;
    }

    @Override
    public boolean isReady() {
        if (this.delegate != null) {
            return this.delegate.isAvailable();
        }
        return false;
    }

    @Override
    public void destroy() {
        if (this.delegate != null) {
            this.delegate.destroy();
        }
        // Clearing delegate makes every later call a no-op.
        this.delegate = null;
        this.adUnitId = null;
    }

    @Override
    public boolean isLoaded() {
        if (this.delegate != null) {
            return this.delegate.isLoaded();
        }
        return false;
    }

    @Override
    public void load() {
        if (this.delegate != null) {
            this.delegate.load();
            // The load time is recorded only when a delegate exists, and only by this method, not
            // by loadAd.
            TimeProvider.getInstance().setLastLoadTime(System.currentTimeMillis());
        }
    }

    @Override
    public void setCustomData(String customData) {
        if (this.delegate != null) {
            // The custom data string is forwarded as the placement id.
            this.delegate.setPlacementId(customData);
        }
    }

    @Override
    public void setAdSourceListener(AdSourceListener adSourceListener) {
        if (this.delegate != null) {
            this.delegate.setAdSourceListener(new AdSourceListener2("interstitial", adSourceListener));
        }
    }

    @Override
    public void setListener(AdEventListener adEventListener) {
        if (this.delegate != null) {
            this.delegate.setListener(new InterstitialStatListener(adEventListener));
            // Also installs a source wrapper with no inner listener; whichever of this and
            // setAdSourceListener runs last decides what the delegate last received.
            this.delegate.setAdSourceListener(new AdSourceListener2("interstitial", null));
        }
    }

    @Override
    public void show() {
        if (this.delegate != null) {
            this.delegate.show();
        }
    }

    @Override
    public void loadAd(Activity activity, String tenAdUnitId) {
        if (delegate != null) {
            delegate.load2(activity, tenAdUnitId);
        }
    }

    @Override
    public void show(Activity activity) {
        if (this.delegate != null) {
            this.delegate.show(activity);
        }
    }

    public InterstitialAdWrapper(Activity activity, String tenBlue, String placementId) {
        this.adUnitId = tenBlue;
        // getPlatform must not return null, as equals is called on its result.
        if (MediaAdManager.getPlatform().equals("MEDIA_GRO_MORE")) {
            this.delegate = new GroMoreInterstitialAd(activity, tenBlue, placementId);
        } else if (MediaAdManager.getPlatform().equals("MEDIA_TOP_ON")) {
            this.delegate = new TopOnInterstitialAdapter(activity, tenBlue, placementId);
        }
    }
}
