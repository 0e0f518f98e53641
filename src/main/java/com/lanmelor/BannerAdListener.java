package com.lanmelor;

/** Events of one banner request of BannerAdController (load, show, click, close and failures). */
public interface BannerAdListener {
    default void onBannerLoaded() {
    }

    default void onBannerShown(HzAdInfo adInfo) {
    }

    default void onBannerClicked() {
    }

    default void onBannerClosed() {
    }

    default void onBannerLoadFailed(AdErrorInfo error) {
    }

    default void onBannerShowFailed(AdErrorInfo error) {
    }
}
