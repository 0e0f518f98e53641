package com.lanmelor;

import com.cylelin.ads.MPAdRequestStatus;

/**
 * What an interstitial network adapter (BaseAdapter) reports back to the mediation.
 */
public interface ResultMarker extends ParsedResultMarker {
    void onAdLoaded();

    void onError(MPAdRequestStatus status);

    void onAdExposed();

    void onAdImpression();

    void onAdClicked();

    void onAdDismissed();

    void onAdShowFailed();
}
