package com.lanmelor;

import android.app.Activity;

/**
 * A full-screen video / interstitial network adapter (FullScreenAd for GroMore, TopOnInterstitialAd
 * for TopOn) reporting to a FullVideoAdTracker. The two adapters name the best-bid, show-at-place
 * and ad-source calls differently; each pair is one call.
 */
public interface AdProvider2 {
    void setListener(FullVideoAdTracker listener);

    boolean isLoaded();

    void load();

    void show();

    void show(Activity activity);

    void showWithActivity(Activity activity, String hzPlaceId);

    void destroy();

    /** The ready ad's best bid, or null. */
    default HzAdInfo getBestEcpmResult() {
        return null;
    }

    default HzAdInfo getAdInfo() {
        return getBestEcpmResult();
    }

    default void showWithScene(String hzPlaceId) {
    }

    default void showWithPlacement(String hzPlaceId) {
        showWithScene(hzPlaceId);
    }

    default void setAdSourceListener(AdSourceListener listener) {
    }

    default void setAdSourceListener(AdSourceListener2 listener) {
        setAdSourceListener((AdSourceListener) listener);
    }
}
