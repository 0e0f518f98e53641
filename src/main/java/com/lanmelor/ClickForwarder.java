/*
 * Turns a click into an onCloseClick on the owning BottomBannerAdView's callback, and does nothing
 * when no callback is set.
 */
package com.lanmelor;

import android.view.View;

import novel.ad.banner.BottomBannerAdView;

public class ClickForwarder implements View.OnClickListener {
    public final BottomBannerAdView owner;

    public ClickForwarder(BottomBannerAdView adView) {
        owner = adView;
    }

    @Override
    public void onClick(View view) {
        if (BottomBannerAdView.getCallback(owner) != null) {
            BottomBannerAdView.getCallback(owner).onCloseClick();
        }
    }
}
