package com.lanmelor;

import android.view.View;

/**
 * A banner network adapter (TopOnBannerAdapter, GromoreBannerAd): loads one banner view and reports
 * to a BannerListener. The two adapters name the size and best-bid calls differently; each pair is
 * one call.
 */
public interface BannerAd {
    void load();

    void destroy();

    View getBannerView();

    void setListener(BannerListener listener);

    void setAdSourceListener(AdSourceListener listener);

    default void onSizeChanged(int width, int height) {
    }

    default void updateBannerSize(int width, int height) {
        onSizeChanged(width, height);
    }

    /** The best bid of the ready banner, or null. */
    default HzAdInfo getBestEcpmInfo() {
        return null;
    }

    default HzAdInfo getReadyAdReport() {
        return getBestEcpmInfo();
    }
}
