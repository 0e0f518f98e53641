/*
 * Evaluates a keyframe by calling the interpolator with all frame and progress values, then
 * passing its result to resolveValue.
 */
package com.lanmelor;

import com.bytedance.component.sdk.annotation.RestrictTo;

public class ValueEvaluator<T> {
    public ValueInterpolator<T> interpolator;
    public T value;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T evaluate(float startFrame, float endFrame, T startValue, T endValue,
                            float linearKeyframeProgress, float interpolatedKeyframeProgress,
                            float overallProgress) {
        // The interpolator field must be set before this call.
        return resolveValue(interpolator.evaluate(startFrame, endFrame, startValue, endValue,
                linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    /**
     * This base version ignores its argument and returns the value field, which stays null until
     * assigned.
     */
    public T resolveValue(ValueInterpolator<T> interpolator) {
        return value;
    }
}
