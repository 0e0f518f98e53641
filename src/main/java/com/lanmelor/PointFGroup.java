/*
 * Holds three final PointF references. The no-arg constructor creates new points at the origin,
 * and the other constructor stores the given instances directly.
 */
package com.lanmelor;

import android.graphics.PointF;

public class PointFGroup {
    public final PointF pointA;
    public final PointF pointB;
    public final PointF pointC;

    public PointFGroup() {
        pointA = new PointF();
        pointB = new PointF();
        pointC = new PointF();
    }

    public PointFGroup(PointF a, PointF b, PointF c) {
        pointA = a;
        pointB = b;
        pointC = c;
    }
}
