package com.lanmelor;

import java.util.List;

public class ValueKeyframeAnimation extends KeyframeAnimation<KeyframeValue, KeyframeValue> {
  public ValueKeyframeAnimation(List<Source2<KeyframeValue>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new listener over the inherited keyframe values.
   */
  @Override
  public AnimatableValue<KeyframeValue, KeyframeValue> createAnimation() {
    return new KeyframeValueUpdateListener(keyframes);
  }
}
