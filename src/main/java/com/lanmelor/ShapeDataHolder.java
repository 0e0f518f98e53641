package com.lanmelor;

import com.airbnb.lottie.model.content.Mask;

/** A layer mask: its mode, its path and its opacity. */
public class ShapeDataHolder {
    public final PathKeyframeAnimation animation;
    public final Mask.MaskMode model;
    public final IntegerKeyframeAnimation options;

    public ShapeDataHolder(Mask.MaskMode model, PathKeyframeAnimation animation, IntegerKeyframeAnimation options) {
        this.model = model;
        this.animation = animation;
        this.options = options;
    }
}
