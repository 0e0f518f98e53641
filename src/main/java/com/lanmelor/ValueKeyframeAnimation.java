/*
 * Holds DocumentData keyframes, and createAnimation wraps the inherited keyframes list in an
 * ElementValueAdapter as the animatable value.
 */
package com.lanmelor;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class ValueKeyframeAnimation extends KeyframeAnimation<DocumentData, DocumentData> {
  public ValueKeyframeAnimation(List<Source2<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override
  public AnimatableValue<DocumentData, DocumentData> createAnimation() {
    return new ElementValueAdapter(keyframes);
  }
}
