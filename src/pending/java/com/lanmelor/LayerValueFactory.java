package com.lanmelor;

import androidx.annotation.Nullable;

public interface LayerValueFactory {
    /**
     * May return null, meaning no value is built for this layer.
     */
    @Nullable
    Organizable createValue(LottieDrawable lottieDrawable, AnimationComposition animationComposition, com.airbnb.lottie.model.layer.a layer);
}
