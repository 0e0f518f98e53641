package com.lanmelor;

import java.util.List;

public class IntegerKeyframeAnimation3 extends BaseKeyframeAnimation {

    public IntegerKeyframeAnimation3(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe3 keyframe, float value) {
        return getValue3(keyframe, value);
    }

    public Integer getValue3(Keyframe3<Integer> keyframe, float value) {
        return evaluateValue(keyframe, value);
    }

    public int evaluate() {
        return evaluateValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    /**
     * Both start and end values are required; otherwise this throws IllegalStateException.
     */
    public int evaluateValue(Keyframe3<Integer> keyframe, float value) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A non-null evaluator result takes precedence. A null result falls through to the default
        // interpolation.
        if (valueEvaluator != null) {
            Integer value2 = ((Integer) valueEvaluator.evaluate(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, value, getStartProgress(), getEndProgress()));
            if (value2 != null) {
                return value2.intValue();
            }
        }
        // Default path interpolates the two int values with ColorInterpolator.
        return ColorInterpolator.interpolate(ColorMath.lerp(value, 0.0f, 1.0f), keyframe.startValue.intValue(), keyframe.endValue.intValue());
    }
}
