/*
 * Produces the integer value of a keyframe at a given progress. A value callback may supply the
 * result; when there is no callback or it returns null, the value is interpolated linearly.
 */
package com.lanmelor;

import java.util.List;

public class IntegerKeyframeAnimator extends AnimatableValue {

  public IntegerKeyframeAnimator(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValue(Source2 keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    if (valueCallback != null) {
      Integer value =
          (Integer) valueCallback.evaluate(
              keyframe.startFrame,
              keyframe.endFrame,
              keyframe.startValue,
              keyframe.endValue,
              keyframeProgress,
              getLinearCurrentKeyframeProgress(),
              getProgress());
      if (value != null) {
        return value;
      }
    }

    // linear interpolation between start and end value
    int startValue = (Integer) keyframe.startValue;
    // Example: start 10, end 30, progress 0.25 gives 0.25 * 20 + 10 = 15; the cast drops any
    // fraction, so 15.9 would also give 15.
    return (int) (keyframeProgress * ((Integer) keyframe.endValue - startValue) + startValue);
  }
}
