package com.lanmelor;

import android.view.View;

import novel.ad.banner.BottomBannerAdView;

/**
 * A click on the bottom banner itself (not its close button) goes to the banner's callback.
 */
public class BannerClickListener implements View.OnClickListener {
    public final BottomBannerAdView owner;

    public BannerClickListener(BottomBannerAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (BottomBannerAdView.getCallback(owner) != null) {
            BottomBannerAdView.getCallback(owner).onBannerClick();
        }
    }
}
