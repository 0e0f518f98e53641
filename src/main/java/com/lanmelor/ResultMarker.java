package com.lanmelor;

import com.cylelin.ads.MPAdRequestStatus;

/**
 * What an interstitial or native network adapter (BaseAdapter) reports back to the mediation.
 */
public interface ResultMarker extends ParsedResultMarker {
    void onAdLoaded();

    void onError(MPAdRequestStatus status);

    /** The native adapters' name for onError. */
    default void onAdFailed(MPAdRequestStatus status) {
        onError(status);
    }

    void onAdExposed();

    void onAdImpression();

    void onAdClicked();

    void onAdDismissed();

    void onAdShowFailed();
}
