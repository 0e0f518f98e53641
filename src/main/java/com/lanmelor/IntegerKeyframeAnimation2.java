/*
 * Integer keyframe animation whose createAnimation wraps the same keyframe list in an
 * IntegerKeyframeEvaluator.
 */
package com.lanmelor;

import java.util.List;

public class IntegerKeyframeAnimation2 extends KeyframeAnimation<Integer, Integer> {

  public IntegerKeyframeAnimation2(List<Source2<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public AnimatableValue<Integer, Integer> createAnimation() {
    return new IntegerKeyframeEvaluator(keyframes);
  }
}
