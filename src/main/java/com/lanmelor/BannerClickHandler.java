package com.lanmelor;

/**
 * A picture banner that opens its link; closing it offers ad-free reading.
 */
public class BannerClickHandler implements BannerCallback {
    public final boolean legal;
    public final String clickUrl;

    public BannerClickHandler(boolean legal, String clickUrl) {
        this.legal = legal;
        this.clickUrl = clickUrl;
    }

    @Override
    public void onBannerClick() {
        NovelUtils.openUrlInReader(clickUrl);
    }

    @Override
    public void onCloseClick() {
        ApiClient.reportCloseClick();
    }
}
