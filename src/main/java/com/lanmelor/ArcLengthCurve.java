/*
 * Moves a point along a quarter ellipse between (x1,y1) and (x2,y2) as an input value runs from
 * start to end, reparameterized so that equal steps in value cover roughly equal arc length. The
 * constructor samples the arc into the static lengthTable, then inverts it into this instance's
 * lookupTable; because lengthTable is static, every curved instance overwrites it. Callers call
 * setProgress first, which caches the sine and cosine that getX, getY, getNormalX and getNormalY
 * read. Mode 3, or a span under 0.001 on either axis, takes the straight-line path instead.
 */
package com.lanmelor;

import java.util.Arrays;

public class ArcLengthCurve {
    // Cumulative arc length of a quarter ellipse, one entry per degree, normalized to 0..1
    public static double[] lengthTable = new double[91];
    /**
     * Arc length per unit of input value, that is arcLength divided by end minus start.
     */
    public double arcScale;
    // Maps evenly spaced progress to the angle fraction covering the same share of arc length
    public double[] lookupTable;
    public double arcLength;
    /**
     * Set for mode 1; it bends the curve toward the opposite corner and makes the angle fall from
     * 90 degrees to 0 as the value rises, so value start still maps to (x1,y1).
     */
    public boolean reversed;
    public double startValue;
    public double endValue;
    public double rangeInverse;
    public boolean isStraight = false;

    public double startX;
    public double startY;
    public double endX;
    public double endY;
    /**
     * On the curved path a point is offset plus delta times sin for x, or times cos for y; on the
     * straight path offsetX and offsetY hold change per unit of value instead.
     */
    public double deltaX;
    public double deltaY;
    public double offsetX;
    public double offsetY;
    /**
     * Cached by setProgress for the position and tangent getters.
     */
    public double cosAngle;
    public double sinAngle;

    public ArcLengthCurve(int mode, double start, double end, double x1, double y1, double x2, double y2) {
        this.reversed = mode == 1;
        this.startValue = start;
        this.endValue = end;
        this.rangeInverse = 1.0d / (end - start);
        if (3 == mode) {
            this.isStraight = true;
        }
        double dx = x2 - x1;
        double dy = y2 - y1;
        if (!this.isStraight) {
            // A span this small on either axis would flatten the ellipse, so it is treated as a
            // line.
            if (Math.abs(dx) < 0.001d || Math.abs(dy) < 0.001d) {
                this.isStraight = true;
            } else {
                this.lookupTable = new double[101];
                boolean rev = this.reversed;
                // Non-reversed, angle 0 gives (x1, y2 - dy) = (x1,y1) and angle 90 gives (x2,y2);
                // reversed, angle 0 gives (x2,y2) and angle 90 gives (x1,y1).
                this.deltaX = (rev ? -1 : 1) * dx;
                this.deltaY = dy * (rev ? 1 : -1);
                this.offsetX = rev ? x2 : x1;
                this.offsetY = this.reversed ? y1 : y2;
                double height = y1 - y2;

                int index = 0;
                double total = 0.0d;
                double prevX = 0.0d;
                double prevY = 0.0d;

                // Sums chord lengths between 91 points one degree apart on (dx sin a, height cos
                // a); entry 0 is never written and stays 0.
                while (true) {
                    double[] table = lengthTable;
                    if (index >= table.length) {
                        break;
                    }
                    double radians = Math.toRadians(index * 90.0d / (table.length - 1));
                    double sin = Math.sin(radians);
                    double cos = Math.cos(radians);
                    double x = dx * sin;
                    double y = cos * height;
                    if (index > 0) {
                        double segment = Math.hypot(x - prevX, y - prevY);
                        total += segment;
                        lengthTable[index] = total;
                    }
                    index++;
                    prevX = x;
                    prevY = y;
                }
                this.arcLength = total;
                // Dividing by the total makes the table rise from 0 to exactly 1 at its last
                // entry, which the binary search below relies on.
                for (int i = 0; i < lengthTable.length; i++) {
                    double[] table = lengthTable;
                    table[i] = table[i] / total;
                }

                // For each of 101 evenly spaced lengths 0, 0.01, ..., 1, finds the fraction of 90
                // degrees at which the arc reaches that length.
                int slot = 0;
                while (true) {
                    double[] lookup = this.lookupTable;
                    if (slot >= lookup.length) {
                        this.arcScale = this.arcLength * this.rangeInverse;
                        return;
                    } else {
                        double length = (double) slot / (lookup.length - 1);
                        int found = Arrays.binarySearch(lengthTable, length);
                        if (found >= 0) {
                            this.lookupTable[slot] = found / (double) (lengthTable.length - 1);
                        } else if (found == -1) {
                            this.lookupTable[slot] = 0.0d;
                        } else {
                            // Example: target 0.5 lying between table[44]=0.49 and table[45]=0.51
                            // gives found -46, insertion 46, lower 44, and a value of (0.5 + 44) /
                            // 90.
                            int insertion = -found;
                            int lower = insertion - 2;
                            double[] table = lengthTable;
                            double lowValue = table[lower];
                            double highValue = table[insertion - 1];
                            double value = ((length - lowValue) / (highValue - lowValue) + lower) / (table.length - 1);
                            this.lookupTable[slot] = value;
                        }
                        slot++;
                    }
                }
            }
        }
        // Reached only on the straight path, since the curved branch returns above.
        this.isStraight = true;
        this.startX = x1;
        this.startY = y1;
        this.endX = x2;
        this.endY = y2;
        double distance = Math.hypot(dy, dx);
        this.arcLength = distance;
        this.arcScale = distance * this.rangeInverse;
        double range = this.endValue - this.startValue;
        // Here offsetX and offsetY become change in x and y per unit of value, not a start point.
        this.offsetX = dx / range;
        this.offsetY = dy / range;
    }

    public double getX() {
        return this.offsetX + (this.deltaX * this.sinAngle);
    }

    /**
     * Builds the derivative of (getX, getY) with respect to the angle, deltaX cos held in normalY
     * and -deltaY sin held in normalX, and scales it to length arcScale; the hypot is never zero
     * because both deltas are at least 0.001 in size. Reversed curves negate it because their
     * angle falls as the value rises.
     */
    public double getNormalX() {
        double normalY = this.deltaX * this.cosAngle;
        double normalX = (-this.deltaY) * this.sinAngle;
        double scale = this.arcScale / Math.hypot(normalY, normalX);
        return this.reversed ? (-normalY) * scale : normalY * scale;
    }

    public void setProgress(double value) {
        // Reversed curves count elapsed value back from endValue, matching their falling angle.
        double elapsed = this.reversed ? this.endValue - value : value - this.startValue;
        double progress = elapsed * this.rangeInverse;
        double position = 0.0d;
        // Values outside start..end clamp to the ends, which also keeps the table index below in
        // range.
        if (progress <= 0.0d) {
            position = 0.0d;
        } else if (progress >= 1.0d) {
            position = 1.0d;
        } else {
            double[] table = this.lookupTable;

            // Linear interpolation between neighbouring lookup entries
            double scaled = progress * (table.length - 1);
            // Since progress is below 1 here, floor is at most 99 and floor + 1 stays inside the
            // 101 entries; progress 0.253 gives floor 25 and a point 30 percent of the way from
            // entry 25 to entry 26.
            double floor = (int) scaled;
            position = table[(int) floor];
            position += (scaled - floor) * (table[((int) floor) + 1] - position);
        }
        // Turns the angle fraction into radians over a quarter turn.
        double angle = position * 1.5707963267948966d;
        this.sinAngle = Math.sin(angle);
        this.cosAngle = Math.cos(angle);
    }

    /**
     * Linear, unclamped interpolation from startY at value start toward endY at value end; startY
     * and endY are set only on the straight path.
     */
    public double interpolateYLow(double x) {
        double t = (x - startValue) * rangeInverse;
        return startY + (endY - startY) * t;
    }

    /**
     * The same interpolation, applied to the x coordinates.
     */
    public double interpolateYHigh(double x) {
        double t = (x - startValue) * rangeInverse;
        return startX + (endX - startX) * t;
    }

    public double getY() {
        return this.offsetY + (this.deltaY * this.cosAngle);
    }

    /**
     * Returns the y part of the vector built in getNormalX, held here in normalX.
     */
    public double getNormalY() {
        double normalY = this.deltaX * this.cosAngle;
        double normalX = (-this.deltaY) * this.sinAngle;
        double scale = this.arcScale / Math.hypot(normalY, normalX);
        return this.reversed ? (-normalX) * scale : normalX * scale;
    }
}
