/*
 * Holds parallel arrays for a gradient, where colors[i] sits at positions[i]. The two- and
 * three-color constructors spread their stops evenly from 0 to 1.
 */
package com.lanmelor;

import java.util.List;

public final class GradientStops {
    public final int[] colors;
    public final float[] positions;

    public GradientStops(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.positions = new float[]{0.0f, 1.0f};
    }

    public GradientStops(int startColor, int middleColor, int endColor) {
        this.colors = new int[]{startColor, middleColor, endColor};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Both arrays are sized from the color list, so positions2 needs at least as many entries. A
     * shorter list makes get throw, and any extra positions are ignored.
     */
    public GradientStops(List<Integer> colors2, List<Float> positions2) {
        int size = colors2.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = colors2.get(i).intValue();
            this.positions[i] = positions2.get(i).floatValue();
        }
    }
}
