/*
 * Abstract base that holds one luminance source and leaves turning a single row, or the whole
 * source, into bits to its subclasses.
 */
package com.lanmelor;

import com.google.zxing.NotFoundException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

/**
 * Wraps one LuminanceSource; getAdpId returns its width and getAdType its height.
 */
public abstract class Binarizer {

    public final LuminanceSource config;

    public Binarizer(LuminanceSource config) {
        this.config = config;
    }

    public final LuminanceSource getConfig() {
        return config;
    }

    public final int getAdpId() {
        return config.getWidth();
    }

    /**
     * Subclasses fill or return a BitArray for the given row index and may throw NotFoundException
     * when they cannot produce one.
     */
    public abstract BitArray fillAd(int viewId, BitArray row) throws NotFoundException;

    public final int getAdType() {
        return config.getHeight();
    }

    public abstract BitMatrix createAd() throws NotFoundException;

    /**
     * Because config is final, switching to another source needs a new instance, which subclasses
     * return here.
     */
    public abstract Binarizer withConfig(LuminanceSource config);
}
