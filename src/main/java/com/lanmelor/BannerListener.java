package com.lanmelor;

/**
 * Events of a banner adapter (BannerAd). TopOnBannerAdapter reports them under its own names, which
 * lead to the same events.
 */
public interface BannerListener {
    default void setAdInfo(HzAdInfo adInfo) {
    }

    default void onBannerLoaded() {
    }

    default void onShow(HzAdInfo adInfo) {
    }

    default void onError(AdErrorInfo error) {
    }

    /** @param repeated true for a further click on the same shown banner */
    default void onClicked(boolean repeated) {
    }

    default void onClosed() {
    }

    default void onAdInfoUpdated(HzAdInfo adInfo) {
        onShow(adInfo);
    }

    default void onBannerError(AdErrorInfo error) {
        onError(error);
    }

    default void onBannerClicked() {
        onClicked(true);
    }

    default void setLoadingState(boolean repeated) {
        onClicked(repeated);
    }

    default void onBannerClose() {
        onClosed();
    }
}
