package com.lanmelor;

/**
 * Clicks on a picture-only reader banner: the banner itself and its close button.
 */
public interface BannerCallback {
    void onBannerClick();

    void onCloseClick();
}
