/*
 * Integer keyframe animation whose value between two keyframes comes from the value callback when
 * one is set and returns non-null. Otherwise it comes from interpolateColor over the clamped
 * progress.
 */
package com.lanmelor;

import java.util.List;

public class IntegerKeyframeAnimation3 extends AnimatableValue {

    public IntegerKeyframeAnimation3(List list) {
        super(list);
    }

    @Override
    public Object getValue(Source2 keyframe, float keyframeProgress) {
        return getValue3(keyframe, keyframeProgress);
    }

    public Integer getValue3(Source2<Integer> keyframe, float keyframeProgress) {
        return evaluateValue(keyframe, keyframeProgress);
    }

    /**
     * Uses the interpolated progress of the current keyframe, while the callback also receives the
     * linear and overall progress.
     */
    public int evaluate() {
        return evaluateValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    /**
     * Throws if either end value is null. Progress is clamped to 0..1 only for the fallback, so
     * 1.3 reaches the callback unchanged but becomes 1.0 for interpolation.
     */
    public int evaluateValue(Source2<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (valueCallback != null) {
            Integer value = ((Integer) valueCallback.evaluate(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress()));
            if (value != null) {
                return value.intValue();
            }
        }
        return StatsReporter.interpolateColor(GeometryUtils.clamp(keyframeProgress, 0.0f, 1.0f), keyframe.startValue.intValue(), keyframe.endValue.intValue());
    }
}
