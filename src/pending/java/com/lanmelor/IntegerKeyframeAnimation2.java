package com.lanmelor;

import java.util.List;

public class IntegerKeyframeAnimation2 extends KeyframeAnimation<Integer, Integer> {

  public IntegerKeyframeAnimation2(List<Keyframe4<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public BaseAnimation<Integer, Integer> createAnimation() {
    return new IntegerAnimation(values);
  }
}
