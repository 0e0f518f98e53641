package com.lanmelor;

import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

/**
 * A Lottie keyframe (the copied animation classes name it Source2): one value, or a start and an
 * end value over a frame range.
 */
public class Source2<T> extends Keyframe<T> {
    public Source2(T value) {
        super(value);
    }

    public Source2(LottieComposition composition, T startValue, T endValue, Interpolator interpolator,
            float startFrame, Float endFrame) {
        super(composition, startValue, endValue, interpolator, startFrame, endFrame);
    }
}
