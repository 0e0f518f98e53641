/*
 * Adapts a ConstraintLayout Easing curve to an Android Interpolator by returning the curve's value
 * at each input.
 */
package com.lanmelor;

import android.view.animation.Interpolator;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.motion.widget.MotionScene;

public class WrappedInterpolator implements Interpolator {
    public final Easing easing;

    public WrappedInterpolator(MotionScene set, Easing easing) {
        this.easing = easing;
    }

    @Override
    public float getInterpolation(float input) {
        // Easing returns a double, which is narrowed to float here.
        return (float) easing.get(input);
    }
}
