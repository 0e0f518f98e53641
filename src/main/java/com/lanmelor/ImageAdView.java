/*
 * Banner ad holding a URL: its click, image, text and button callbacks all open that URL in the
 * reader and send a click stat; onShow sends a show stat, and attach/detach do nothing.
 */
package com.lanmelor;

public class ImageAdView extends BaseBannerAd {

    public String url;

    public ImageAdView(boolean enabled, String url) {
        super(enabled);
        this.url = url;
    }

    /**
     * Opens the URL first, then sends a stat labeled like onShow's but with the action "click".
     */
    public final void reportBannerStat() {
        NovelUtils.openUrlInReader(this.url);
        CursorUtils.sendBookStat(statId, "click", "readpage", "operating", "banner", statSource, statValue, statExtra);
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onClick() {
        reportBannerStat();
    }

    @Override
    public void onImageClick() {
        reportBannerStat();
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onTextClick() {
        reportBannerStat();
    }

    @Override
    public void onShow() {
        CursorUtils.sendBookStat(statId, "show", "readpage", "operating", "banner", statSource, statValue, statExtra);
    }

    @Override
    public void onButtonClick() {
        reportBannerStat();
    }
}
