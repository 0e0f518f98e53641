/*
 * Holds a gradient as two parallel arrays: stop positions and their color ints. interpolate
 * overwrites this instance's own arrays by blending two other gradients entry by entry. remapKeys
 * builds a new gradient by sampling this one at other positions through lookupValue. lookupValue
 * binary-searches the stops and gamma-blends the two neighbouring colors.
 */
package com.lanmelor;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;

import java.util.Arrays;

public class ColorStops {
    public final float[] stops;

    public final int[] colors;

    public ColorStops(float[] stops, int[] colors) {
        this.stops = stops;
        this.colors = colors;
    }

    public float[] getStops() {
        return stops;
    }

    public int getColorCount() {
        return colors.length;
    }

    /**
     * Stops blend linearly and colors blend through GammaEvaluator, both at the same fraction.
     * Results are written into this instance's arrays, so they must be at least as long as a's.
     */
    public void interpolate(ColorStops a, ColorStops b, float amount) {
        if (a.colors.length != b.colors.length) {
            throw new IllegalArgumentException(
                "Cannot interpolate between gradients. Lengths vary (" + a.colors.length + " vs " + b.colors.length + ")");
        }
        for(int i = 0; i < a.colors.length; ++i) {
            stops[i] = MiscUtils.lerp(a.stops[i], b.stops[i], amount);
            colors[i] = GammaEvaluator.evaluate(amount, a.colors[i], b.colors[i]);
        }
    }

    public ColorStops remapKeys(float[] stops) {
        int[] colors = new int[stops.length];
        for (int i = 0; i < stops.length; ++i) {
            colors[i] = lookupValue(stops[i]);
        }
        return new ColorStops(stops, colors);
    }

    public int[] getColors() {
        return colors;
    }

    /**
     * Needs stops sorted in ascending order, as Arrays.binarySearch requires. An exact hit returns
     * that stop's color without blending.
     */
    public final int lookupValue(float stop) {
        int insertPoint = Arrays.binarySearch(this.stops, stop);
        if (insertPoint >= 0) {
            return this.colors[insertPoint];
        }
        // A miss returns -(insertion point) - 1, so this recovers the index of the first larger
        // stop. For example, with stops {0, 0.5, 1} and a query of 0.25, the search gives -2,
        // which becomes 1.
        insertPoint = -(insertPoint + 1);

        // Queries outside the stop range clamp to the first or last color rather than
        // extrapolating.
        if (insertPoint == 0) {
            return this.colors[0];
        } else if (insertPoint == this.colors.length) {
            return this.colors[this.colors.length - 1];
        } else {
            float start = this.stops[insertPoint - 1];
            float end = this.stops[insertPoint];
            // Fraction across the bracketing pair: for stops 0.5 and 1.0 and a query of 0.75,
            // amount is 0.5.
            float amount = (stop - start) / (end - start);
            int first = this.colors[insertPoint - 1];
            int second = this.colors[insertPoint];
            return GammaEvaluator.evaluate(amount, first, second);
        }
    }
}
