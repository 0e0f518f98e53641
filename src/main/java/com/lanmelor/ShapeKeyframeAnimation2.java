/*
 * Animates a gradient across keyframes by interpolating each keyframe's start and end values into
 * one preallocated Gradient, sized from the first keyframe's colour count, so every call returns
 * the same mutated object.
 */
package com.lanmelor;

import java.util.List;

public class ShapeKeyframeAnimation2 extends AnimatableValue<Gradient, Gradient> {
  // Reused as the result of every interpolation
  public final Gradient interpolatedShape;

  public ShapeKeyframeAnimation2(List<Source2<Gradient>> keyframes) {
    super(keyframes);
    // The keyframe list must hold at least one entry; a null first start value sizes the arrays at
    // 0.
    final Gradient firstShape = keyframes.get(0).startValue;
    final int length = firstShape != null ? firstShape.colors.length : 0;
    interpolatedShape = new Gradient(new float[length], new int[length]);
  }

  @Override
  public Gradient getValue(Source2<Gradient> keyframe, float keyframeProgress) {
    interpolatedShape.interpolate(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return interpolatedShape;
  }
}
