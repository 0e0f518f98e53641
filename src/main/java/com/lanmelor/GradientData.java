/*
 * Holds a tag, a color array and two ZXing ResultPoints that share the y value centerY. Equality
 * and hashCode use only the tag, so instances with the same tag are equal whatever their colors or
 * stops.
 */
package com.lanmelor;

import com.google.zxing.ResultPoint;

public final class GradientData {
    public final ResultPoint[] stops;
    public final int tag;
    public final int[] colors;

    public GradientData(int tag, int[] colors, int left, int width, int centerY) {
        this.tag = tag;
        this.colors = colors;
        float stopY = centerY;
        // The second point's x is width as passed, not left plus width: left 10, width 50 and
        // centerY 20 give (10, 20) and (50, 20).
        stops = new ResultPoint[]{new ResultPoint(left, stopY), new ResultPoint(width, stopY)};
    }

    public int getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GradientData)) {
            return false;
        }
        GradientData other = (GradientData) o;
        return this.tag == other.tag;
    }

    @Override
    public int hashCode() {
        return this.tag;
    }

    public ResultPoint[] getStops() {
        return stops;
    }

    public int[] getColors() {
        return colors;
    }
}
