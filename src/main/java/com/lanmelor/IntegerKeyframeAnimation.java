/*
 * Keyframe animation over Integer values, whose createAnimation wraps the same keyframes in an
 * IntegerKeyframeAnimation3.
 */
package com.lanmelor;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation<Integer, Integer> {
  public IntegerKeyframeAnimation(List<Source2<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public AnimatableValue<Integer, Integer> createAnimation() {
    return new IntegerKeyframeAnimation3(keyframes);
  }
}
