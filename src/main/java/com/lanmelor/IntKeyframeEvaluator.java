/*
 * Produces the Integer value for a keyframe at a given progress. It requires both end values and
 * casts them to Integer. A registered valueCallback may supply the result; otherwise it
 * interpolates through StatsReporter.interpolateColor.
 */
package com.lanmelor;

import java.util.List;

public class IntKeyframeEvaluator extends AnimatableValue {

    public IntKeyframeEvaluator(List value) {
        super(value);
    }

    /**
     * Start or end values that are not Integers throw ClassCastException at the casts below.
     */
    @Override
    public Object getValue(Source2 value, float frameProgress) {
        if (value.startValue == null || value.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        Integer startInt = (Integer) value.startValue;
        Integer endInt = (Integer) value.endValue;

        // A callback that returns null does not end the method; control falls through to the
        // default interpolation.
        if (valueCallback != null) {
            Integer valueCallbackValue = (Integer) valueCallback.evaluate(
                    value.startFrame,
                    value.endFrame,
                    startInt,
                    endInt,
                    frameProgress,
                    getLinearCurrentKeyframeProgress(),
                    getProgress());
            if (valueCallbackValue != null) {
                return valueCallbackValue;
            }
        }

        return StatsReporter.interpolateColor(frameProgress,
                startInt,
                endInt);

    }
}
