package com.lanmelor;

import android.graphics.ColorFilter;

import com.airbnb.lottie.value.LottieValueCallback;

/** Lottie colour-filter callback that applies one fixed filter (the cover-layer tint). */
public class FilterCallbackImpl extends LottieValueCallback<ColorFilter> {
    public FilterCallbackImpl(ColorFilter filter) {
        super(filter);
    }
}
