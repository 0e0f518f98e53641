/*
 * Holds parallel arrays of gradient stop positions and colours, and refills them in place with a
 * blend of two other stop sets: positions use Lottie's linear interpolation and colours use its
 * gamma-aware evaluator.
 */
package com.lanmelor;

import com.airbnb.lottie.utils.GammaEvaluator;

import com.airbnb.lottie.utils.MiscUtils;

public class GradientStops2 {
    public final float[] positions;
    public final int[] colors;

    public GradientStops2(float[] p, int[] c) {
        this.positions = p;
        this.colors = c;
    }

    /**
     * Writes into this instance's own arrays, which must be at least as long as from's; t of 0
     * reproduces from and 1 reproduces to.
     */
    public void interpolate(GradientStops2 from, GradientStops2 to, float t) {
        if (from.colors.length != to.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary ("
                    + from.colors.length + " vs " + to.colors.length + ")");
        }
        for (int i = 0; i < from.colors.length; i++) {
            positions[i] = MiscUtils.lerp(from.positions[i], to.positions[i], t);
            colors[i] = GammaEvaluator.evaluate(t, from.colors[i], to.colors[i]);
        }
    }
}
