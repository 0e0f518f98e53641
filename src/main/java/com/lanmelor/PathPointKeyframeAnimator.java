/*
 * Produces the point reached at a given progress along a keyframe's path, measured by arc length,
 * and a value callback may supply that point instead. The PathMeasure is reset only when a
 * different keyframe object arrives. The returned point is one shared instance that is overwritten
 * on each call, so a caller that keeps it must copy it.
 */
package com.lanmelor;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathPointKeyframeAnimator extends AnimatableValue {

  public final PointF tempPoint = new PointF();
  public final float[] tempPosition = new float[2];

  public PathMeasure pathMeasure;

  public PathKeyframe lastPath;

  public PathPointKeyframeAnimator(List keyframes) {
    super(keyframes);
    pathMeasure = new PathMeasure();
  }

  @Override
  public Object getValue(Source2 keyframe, float keyframeProgress) {
    PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
    Path path = pathKeyframe.path;
    if (path == null) {
      // Without a path the start value is used.
      return (PointF) keyframe.startValue;
    }

    if (valueCallback != null) {
      PointF animatedPoint =
          (PointF) valueCallback.evaluate(
              pathKeyframe.startFrame,
              pathKeyframe.endFrame,
              pathKeyframe.startValue,
              pathKeyframe.endValue,
              getLinearCurrentKeyframeProgress(),
              keyframeProgress,
              progress);
      if (animatedPoint != null) {
        return animatedPoint;
      }
    }

    if (lastPath != pathKeyframe) {
      // Only re-measure when the keyframe changes.
      pathMeasure.setPath(path, false);
      lastPath = pathKeyframe;
    }

    float pathLength = pathMeasure.getLength();
    // Example: progress 0.5 on a path of length 200 gives distance 100, which is the point halfway
    // along the curve.
    float distance = keyframeProgress * pathLength;
    pathMeasure.getPosTan(distance, tempPosition, null);

    tempPoint.set(tempPosition[0], tempPosition[1]);
    return tempPoint;
  }
}
