package com.lanmelor;

import com.airbnb.lottie.value.Keyframe;

/**
 * A Lottie keyframe (the copied animation classes name it Source2): one value, or a start and an
 * end value over a frame range.
 */
public class Source2<T> extends Keyframe<T> {
    public Source2(T value) {
        super(value);
    }
}
