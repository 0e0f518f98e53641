/*
 * Animates a point along each keyframe's Path, giving the position at a fraction of the path's
 * length. A value callback may override the result. The PathMeasure is cached per keyframe, and
 * the returned PointF is one shared instance.
 */
package com.lanmelor;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation2 extends AnimatableValue {
    /**
     * The same PointF is returned on every call, so a caller that keeps a value must copy it
     * before the next getValue.
     */
    public final PointF point = new PointF();
    public final float[] tempPosition = new float[2];
    public PathMeasure pathMeasure;
    public PathKeyframe lastKeyframe;

    public PathKeyframeAnimation2(List keyframes) {
        super(keyframes);
    }

    @Override public Object getValue(Source2 keyframe, float keyframeProgress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.path;
        // A keyframe without a path falls back to its start value.
        if (path == null) {
            return keyframe.startValue;
        }

        if (valueCallback != null) {
            PointF pointValue = (PointF) valueCallback.evaluate(pathKeyframe.startFrame, pathKeyframe.endFrame,
                            pathKeyframe.startValue, pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), keyframeProgress, getProgress());
            // A null result from the callback falls through to the path-based position.
            if (pointValue != null) {
                return pointValue;
            }
        }

        // Rebuild the measure only when the keyframe (and thus its path) changes
        if (lastKeyframe != pathKeyframe) {
            pathMeasure = new PathMeasure(path, false);
            lastKeyframe = pathKeyframe;
        }
        // The distance is the path length times the progress. For example, a length of 200 and a
        // progress of 0.25 gives the point 50 units along. A null tangent array skips the tangent
        // output.
        pathMeasure.getPosTan(pathMeasure.getLength() * keyframeProgress, tempPosition, null);
        point.set(tempPosition[0], tempPosition[1]);
        return point;
    }

}
