package com.lanmelor;

import novel.ad.banner.AdBannerView;

/**
 * Re-applies a banner's theme when the reader posts a shelf-item (theme) event.
 */
public class BannerEventHandler implements EventListener<ShelfItem> {
    public final AdBannerView view;

    public BannerEventHandler(AdBannerView view) {
        this.view = view;
    }

    @Override
    public void onEvent(ShelfItem event) {
        view.applyTheme();
    }
}
