/*
 * Static helpers that evaluate cubic and quadratic Bézier curves at parameter t and return a new
 * PointF per call; t is not clamped, so values outside 0 to 1 extrapolate past the end points.
 */
package com.lanmelor;

import android.graphics.PointF;

public class BezierMath {

    public static PointF cubicBezier(float t, PointF start, PointF control1, PointF control2, PointF end) {
        PointF point = new PointF();
        float temp = 1 - t;
        // Bernstein weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3; at t=0.5 they are 0.125, 0.375,
        // 0.375 and 0.125, summing to 1.
        point.x = start.x * temp * temp * temp + control1.x * 3 * t * temp * temp + control2.x * 3 * t * t * temp + end.x * t * t * t;
        point.y = start.y * temp * temp * temp + control1.y * 3 * t * temp * temp + control2.y * 3 * t * t * temp + end.y * t * t * t;
        return point;

    }

    public static PointF quadraticBezier(float t, PointF start, PointF control1, PointF end) {
        PointF point = new PointF();
        float temp = 1 - t;

        // Weights (1-t)^2, 2t(1-t) and t^2; at t=0.5 they are 0.25, 0.5 and 0.25.
        point.x = temp * temp * start.x
                + 2 * t * temp * control1.x
                + t * t * end.x;

        point.y = temp * temp * start.y
                + 2 * t * temp * control1.y
                + t * t * end.y;

        return point;
    }
}
