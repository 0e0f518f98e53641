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
}
