/*
 * Animated integer value that evaluates the current keyframe at a given progress. It asks the
 * optional value callback first and falls back to interpolating between the keyframe's start and
 * end ints. getValue, evaluateInteger and getIntValue all route through evaluateInt.
 */
package com.lanmelor;

import java.util.List;

public class IntegerKeyframeEvaluator extends AnimatableValue {

    public IntegerKeyframeEvaluator(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(Source2 keyframe, float keyframeProgress) {
        return evaluateInteger(keyframe, keyframeProgress);
    }

    /**
     * Returns the raw int between the current keyframe's start and end values.
     */
    public int getIntValue() {
        // Passes the interpolated progress as the interpolation amount, while the linear progress
        // goes only to the callback.
        return evaluateInt(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public int evaluateInt(Source2<Integer> keyframe, float keyframeProgress) {
        // Both ends must be present, so a keyframe missing either one throws instead of being
        // interpolated.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // A callback result wins only when it is non-null, and a null result falls through to
        // interpolation.
        if (valueCallback != null) {
            final Integer value = (Integer) valueCallback.evaluate(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }

        return GeometryUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
    }

    public Integer evaluateInteger(Source2<Integer> keyframe, float keyframeProgress) {
        return evaluateInt(keyframe, keyframeProgress);
    }
}
