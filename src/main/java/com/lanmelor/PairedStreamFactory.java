package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Holds a name, the copies and offset values and a transform, and passes itself to the content it builds.
 */
public class PairedStreamFactory implements EventHandler {
    public final String name;
    public final AnimatableFloatValue copies;
    public final AnimatableFloatValue offset;
    public final AnimatableTransform transform;

    public PairedStreamFactory(String name, AnimatableFloatValue first, AnimatableFloatValue second, AnimatableTransform transform) {
        this.name = name;
        this.copies = first;
        this.offset = second;
        this.transform = transform;
    }

    @Override
    public Content2 handleEvent(LottieDrawable drawableHost, BaseLayer layerContainer) {
        // Builds new content on every call; nothing is cached here.
        return new RepeaterContent(drawableHost, layerContainer, this);
    }
}
