package com.lanmelor;

import app.core.sdk.feature.media.source.impl.data.shape.model.ShapeSource;

public class ShapeDataHolder {


    public final PathKeyframeAnimation animation;
    public final ShapeSource model;
    public final ShapeOptions options;

    public ShapeDataHolder(ShapeSource model, PathKeyframeAnimation animation, ShapeOptions options) {
        this.model = model;
        this.animation = animation;
        this.options = options;
    }

}
