/*
 * Presents two float animations as one animated point. setProgress moves both children to the same
 * progress, caches their values in currentPoint and notifies each listener. computeValue then
 * builds the point axis by axis, using an evaluator with that child's current keyframe when both
 * exist, or else the cached coordinate.
 */
package com.lanmelor;

import android.graphics.PointF;

import java.util.Collections;

public class CombinedPointAnimation extends AnimatableValue<PointF, PointF> {
  public final AnimatableValue<Float, Float> xAnimation;
  public final AnimatableValue<Float, Float> yAnimation;
  public ValueEvaluator<Float> xKeyframes;

  /**
   * currentPoint holds the children's values from the last setProgress; outputPoint is the single
   * instance that every computeValue call overwrites and returns.
   */
  public final PointF currentPoint = new PointF();
  public final PointF outputPoint = new PointF();

public ValueEvaluator<Float> yKeyframes;

  public CombinedPointAnimation(AnimatableValue<Float, Float> xAnimation, AnimatableValue<Float, Float> yAnimation) {
    super(Collections.<Source2<PointF>>emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;

    // With an empty keyframe list of its own, this fills currentPoint from both children at the
    // end progress the base class reports.
    setProgress(getEndProgress());
  }

  @Override public PointF getValue() {
    return getCurrentValue();
  }

  @Override public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    currentPoint.set(xAnimation.getValue(), yAnimation.getValue());
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override public PointF getValue(Source2<PointF> keyframe, float keyframeProgress) {
    return computeValue(keyframe, keyframeProgress);
  }

  public PointF getCurrentValue() {
    // Passing 0f gives any set evaluator a keyframe fraction of zero for both of those arguments.
    return computeValue(null, 0f);
  }

  public PointF computeValue(Source2<PointF> keyframe, float keyframeProgress) {
    Float x = null;
    if (xKeyframes != null) {
      Source2<?> kf = xAnimation.getCurrentKeyframe();
      if (kf != null) {
        float progress = xAnimation.getProgress();
        // A keyframe with no end frame uses its start frame as the end, so the two frames are
        // equal.
        Float endValue = kf.endFrame == null ? (Float)kf.startFrame : kf.endFrame;
        x =
            xKeyframes.evaluate(((Float) kf.startFrame),
                endValue,
                (Float)kf.startValue,
                (Float) kf.endValue,
                keyframeProgress,
                keyframeProgress,
                progress);
      }
    }
    Float y = null;
    if (yKeyframes != null) {
      Source2<?> kf = yAnimation.getCurrentKeyframe();
      if (kf != null) {
        float progress = yAnimation.getProgress();
        Float endValue = kf.endFrame == null ? (Float)kf.startFrame : kf.endFrame;
        y =
        		yKeyframes.evaluate(((Float) kf.startFrame),
                endValue,
                (Float)kf.startValue,
                (Float) kf.endValue,
                keyframeProgress,
                keyframeProgress,
                progress);
      }
    }

    // Each axis falls back on its own: with xKeyframes null, currentPoint (3, 4) and a y evaluator
    // result of 7, the output is (3, 7).
    if (x == null) {
      outputPoint.set(currentPoint.x, 0);
    } else {
      outputPoint.set(x, 0);
    }

    if (y == null) {
      outputPoint.set(outputPoint.x, currentPoint.y);
    } else {
      outputPoint.set(outputPoint.x, y);
    }

    return outputPoint;
  }
}
