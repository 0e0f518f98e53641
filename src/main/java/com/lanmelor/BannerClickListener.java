package com.lanmelor;

import android.view.View;

import novel.ad.banner.BottomBannerAdView;

/**
 * A click on a banner. On the bottom banner (not its close button) it goes to the banner's
 * callback; on the page ad's banner image (AdViewProcessor.showBanner) it opens the ad's page.
 */
public class BannerClickListener implements View.OnClickListener {
    public final BottomBannerAdView owner;
    public final AdViewProcessor processor;
    public final AdItem adItem;

    public BannerClickListener(BottomBannerAdView owner) {
        this.owner = owner;
        this.processor = null;
        this.adItem = null;
    }

    public BannerClickListener(AdViewProcessor processor, AdItem adItem) {
        this.owner = null;
        this.processor = processor;
        this.adItem = adItem;
    }

    @Override
    public void onClick(View view) {
        if (owner == null) {
            if (adItem != null) {
                AdNavigator.openNovelLightUrl(adItem.clickUrl != null ? adItem.clickUrl : adItem.pageUrl);
            }
            return;
        }
        if (BottomBannerAdView.getCallback(owner) != null) {
            BottomBannerAdView.getCallback(owner).onBannerClick();
        }
    }
}
