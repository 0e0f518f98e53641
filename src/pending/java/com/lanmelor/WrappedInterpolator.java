package com.lanmelor;

import android.view.animation.Interpolator;

/**
 * Adapts an EasingCurve to Android's Interpolator, narrowing its double result to float.
 */
public class WrappedInterpolator implements Interpolator {
    public final EasingCurve easing;

    public WrappedInterpolator(ConstraintSetHolder set, EasingCurve easing) {
        this.easing = easing;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) easing.get(input);
    }
}
