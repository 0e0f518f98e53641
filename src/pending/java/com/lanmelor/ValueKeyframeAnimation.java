package com.lanmelor;

import java.util.List;

public class ValueKeyframeAnimation extends ValueHolder4<KeyframeValue, KeyframeValue> {
  public ValueKeyframeAnimation(List<Keyframe4<KeyframeValue>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new listener over the inherited keyframe values.
   */
  @Override
  public ValueUpdateListener<KeyframeValue, KeyframeValue> createValueCallback() {
    return new KeyframeValueUpdateListener(values);
  }
}
