/*
 * Maps animation time to output by linear interpolation across a subclass-supplied table of evenly
 * spaced samples.
 */
package com.lanmelor;

import android.view.animation.Interpolator;

/**
 * Interpolator that linearly interpolates between evenly spaced values of a lookup table.
 */
public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float x) {
        if (x >= 1) {
            return 1;
        }

        if (x <= 0) {
            return 0;
        }

        // Needs at least two values. For example, with 5 values the step is 0.25; x = 0.6 gives
        // position 2, quantized 0.5 and weight 0.4, so the result is values[2] + 0.4 * (values[3]
        // - values[2]). The cap at length - 2 keeps position + 1 inside the table.
        int position = Math.min((int) (x * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = x - quantized;
        float weight = diff / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
