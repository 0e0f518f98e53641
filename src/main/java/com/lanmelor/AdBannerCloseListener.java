package com.lanmelor;

/**
 * A banner listener that also handles the banner's close button.
 */
public interface AdBannerCloseListener {
    void onCloseClick();
}
