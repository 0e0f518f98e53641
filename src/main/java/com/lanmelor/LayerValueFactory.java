/*
 * Contract that builds a possibly null Content2 from a Lottie drawable, its composition and one
 * BaseLayer.
 */
package com.lanmelor;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public interface LayerValueFactory {
    @Nullable
    Content2 createValue(LottieDrawable lottieDrawable, LottieComposition animationComposition, BaseLayer layer);
}
