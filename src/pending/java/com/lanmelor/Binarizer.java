package com.lanmelor;

import com.google.zxing.NotFoundException;

/**
 * Wraps one ImageSource; getAdpId returns its width and getAdType its height.
 */
public abstract class Binarizer {

    public final ImageSource config;

    public Binarizer(ImageSource config) {
        this.config = config;
    }

    public final ImageSource getConfig() {
        return config;
    }

    public final int getAdpId() {
        return config.getWidth();
    }

    public abstract BitArray fillAd(int viewId, BitArray row) throws NotFoundException;

    public final int getAdType() {
        return config.getHeight();
    }

    public abstract BitMatrix createAd() throws NotFoundException;

    /**
     * Subclasses return a Binarizer bound to the given source.
     */
    public abstract Binarizer withConfig(ImageSource config);
}
