package com.lanmelor;

/** A keyframed value of an animation model (a repeater's copies or offset, a path's position) that makes its running animation. */
public interface StreamFactory<K, A> {
    AnimatableValue<K, A> createAnimatable();
}
