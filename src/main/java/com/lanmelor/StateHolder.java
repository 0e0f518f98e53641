/*
 * Holds one Lottie TransformKeyframeAnimation, set once by the constructor in a final field.
 */
package com.lanmelor;

import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;

public class StateHolder {

    public final TransformKeyframeAnimation TRANSFORM;

    public StateHolder(TransformKeyframeAnimation transform) {
        this.TRANSFORM = transform;
    }
}
