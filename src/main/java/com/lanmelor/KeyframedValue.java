package com.lanmelor;

import java.util.List;

/** Keyframed values of an animation model (Lottie's animatable value, as KeyframeAnimation implements it). */
public interface KeyframedValue<V, O> {
    List<Source2<V>> getKeyframes();

    boolean isStatic();

    AnimatableValue<V, O> createAnimation();
}
