package com.lanmelor;

import java.util.List;

public class IntegerKeyframeEvaluator extends BaseKeyframeAnimation {

    public IntegerKeyframeEvaluator(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(Keyframe3 keyframe, float keyframeProgress) {
        return evaluateInteger(keyframe, keyframeProgress);
    }

    /**
     * Returns the raw int between the current keyframe's start and end values.
     */
    public int getIntValue() {
        return evaluateInt(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    /**
     * Both keyframe values must be set, else IllegalStateException.
     */
    public int evaluateInt(Keyframe3<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // A non-null result from valueCallback overrides the interpolated value; null falls
        // through.
        if (valueCallback != null) {
            final Integer value = (Integer) valueCallback.evaluate(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, getStartProgress(), getEndProgress());
            if (value != null) {
                return value;
            }
        }

        // Falls back to interpolating between the keyframe's start and end ints by progress.
        return FloatInterpolator.interpolate(keyframe.getStartColor(), keyframe.getEndColor(), keyframeProgress);
    }

    public Integer evaluateInteger(Keyframe3<Integer> keyframe, float keyframeProgress) {
        return evaluateInt(keyframe, keyframeProgress);
    }
}
