package com.lanmelor;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** Moves a point along the quadratic Bezier curve through the given control point. */
public class PointFEvaluator implements TypeEvaluator<PointF> {
    private final PointF controlPoint;

    public PointFEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        return BezierMath.quadraticBezier(fraction, startValue, controlPoint, endValue);
    }
}
