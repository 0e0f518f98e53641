package com.lanmelor;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation3<Integer, Integer> {
  public IntegerKeyframeAnimation(List<Keyframe3<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation2<Integer, Integer> createAnimation() {
    // Each call builds a new IntegerKeyframeAnimation3 over the same keyframes list.
    return new IntegerKeyframeAnimation3(keyframes);
  }
}
