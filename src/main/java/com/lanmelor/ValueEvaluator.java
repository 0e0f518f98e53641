package com.lanmelor;

import com.bytedance.component.sdk.annotation.RestrictTo;

public class ValueEvaluator<T> {
    public ValueInterpolator<T> interpolator;
    public T value;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T evaluate(float d, float d2, T t, T t2, float f, float f2, float f3) {
        // interpolator must be set before calling; its result is passed to resolveValue.
        return resolveValue(interpolator.evaluate(d, d2, t, t2, f, f2, f3));
    }

    /**
     * Ignores its argument and returns the stored value unless overridden.
     */
    public T resolveValue(ValueInterpolator<T> interpolator) {
        return value;
    }
}
