package com.lanmelor;

/** A three-component vector of doubles, as the sensor filters use it. */
public class Vector3 {
    public double x;
    public double y;
    public double z;

    public void set(Vector3 other) {
        x = other.x;
        y = other.y;
        z = other.z;
    }

    public void scale(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
    }

    /** result = a + b; result may be one of the operands. */
    public static void add(Vector3 a, Vector3 b, Vector3 result) {
        result.x = a.x + b.x;
        result.y = a.y + b.y;
        result.z = a.z + b.z;
    }

    public double getMagnitude() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public void reset() {
        x = 0;
        y = 0;
        z = 0;
    }

    /** result = sample - lowPass: what the low-pass filter lets through removed (the quick part). */
    public static void filter(Vector3 sample, Vector3 lowPass, Vector3 result) {
        result.x = sample.x - lowPass.x;
        result.y = sample.y - lowPass.y;
        result.z = sample.z - lowPass.z;
    }
}
