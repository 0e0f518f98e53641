package com.lanmelor;

/**
 * The picture-and-text operations banner: every part opens its link.
 */
public class BannerStatTracker extends ClickInfo {
    public BannerStatTracker(boolean legal, String url) {
        super(legal, url);
    }
}
