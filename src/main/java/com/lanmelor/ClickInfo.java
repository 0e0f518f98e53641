package com.lanmelor;

import novel.ad.banner.AdBannerView;

/**
 * A banner whose every part opens one link; closing it offers ad-free reading.
 */
public class ClickInfo implements AdBannerView.AdBannerListener, AdBannerCloseListener {
    public final boolean legal;
    public final String url;

    public ClickInfo(boolean legal, String url) {
        this.legal = legal;
        this.url = url;
    }

    public void open() {
        NovelUtils.openUrlInReader(url);
    }

    @Override
    public void onContainerClick() {
        open();
    }

    @Override
    public void onPicClick() {
        open();
    }

    @Override
    public void onNameClick() {
        open();
    }

    @Override
    public void onDescClick() {
        open();
    }

    @Override
    public void onSecondaryAction() {
        open();
    }

    @Override
    public void onPrimaryAction() {
        open();
    }

    @Override
    public void onDownloadClick() {
        open();
    }

    @Override
    public void onCloseClick() {
        ApiClient.reportCloseClick();
    }
}
