/*
 * Computes the PointF value of a keyframe at a given progress for an AnimatableValue. An optional
 * value callback can supply the result. Otherwise x and y are interpolated linearly into one
 * reused point.
 */
package com.lanmelor;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeEvaluator extends AnimatableValue<PointF, PointF> {
    public final PointF tempPoint = new PointF();

    public PointKeyframeEvaluator(List<Source2<PointF>> keyframes) {
        super(keyframes);
    }

    public PointF interpolateValue(Source2<PointF> keyframe, float keyframeProgress, float xProgress, float yProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = keyframe.startValue;
        PointF endPoint = keyframe.endValue;

        // A non-null result from the callback wins. A null result falls back to linear
        // interpolation.
        AnimatedValue<PointF> animatedValueCallback = valueCallback;
        if (animatedValueCallback != null) {
            PointF v = animatedValueCallback.evaluate(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (v != null) {
                return v;
            }
        }

        // With start (0,10), end (100,20), x progress 0.5 and y progress 0.25, the result is (50,
        // 12.5). The same tempPoint object is returned on every call, so a caller that keeps a
        // value must copy it first.
        tempPoint.set(startPoint.x + (xProgress * (endPoint.x - (startPoint.x))),
                startPoint.y + (yProgress * (endPoint.y - (startPoint.y))));
        return tempPoint;
    }


    @Override public PointF getValue(Source2<PointF> keyframe, float keyframeProgress) {
        // Both axes use the same progress here. Separate x and y progress is only possible through
        // interpolateValue.
        return interpolateValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
    }
}
