package com.lanmelor;

/**
 * Base of the SDK's loaded ad objects: the stat fields a banner reports with and the view
 * callbacks, which do nothing unless a subclass handles them.
 */
public class BaseBannerAd {
    public final boolean enabled;
    public String statId;
    public String statSource;
    public String statValue;
    public String statExtra;

    public BaseBannerAd() {
        this(true);
    }

    public BaseBannerAd(boolean enabled) {
        this.enabled = enabled;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onShow() {
    }

    public void onClick() {
    }

    public void onImageClick() {
    }

    public void onTextClick() {
    }

    public void onButtonClick() {
    }

    /** Releases what the ad holds; the base holds nothing. */
    public void destroy() {
    }
}
