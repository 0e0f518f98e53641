package com.lanmelor;

/** A float value of an animation model (a repeater's copies or offset) that makes its running animation. */
public interface StreamFactory {
    AnimatableValue<Float, Float> createAnimatable();
}
