/*
 * Holds a curve segment as three mutable PointF objects that callers change in place, either
 * through the setters or through the live points the getters return; copyFrom copies coordinates
 * between instances.
 */
package com.lanmelor;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Curve segment made of a vertex and two control points.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BezierCurve {

    public final PointF controlPoint1, controlPoint2, vertex;

    /**
     * Gives each field its own new point, all starting at 0,0.
     */
    public BezierCurve() {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        vertex = new PointF();
    }

    public void setControlPoint2(float controlPoint2X, float controlPoint2Y) {
        this.controlPoint2.set(controlPoint2X, controlPoint2Y);
    }

    /**
     * Copies coordinates value by value instead of sharing that's PointF objects, so later changes
     * to that do not reach this curve.
     */
    public void copyFrom(BezierCurve that) {
        setVertex(that.vertex.x, that.vertex.y);
        setControlPoint1(that.controlPoint1.x, that.controlPoint1.y);
        setControlPoint2(that.controlPoint2.x, that.controlPoint2.y);
    }

    public void setControlPoint1(float controlPoint1X, float controlPoint1Y) {
        this.controlPoint1.set(controlPoint1X, controlPoint1Y);
    }

    public PointF getVertex() {
        return vertex;
    }

    public void setVertex(float vertexX, float vertexY) {
        this.vertex.set(vertexX, vertexY);
    }

    public PointF getControlPoint1() {
        return controlPoint1;
    }

    @Override
    @NonNull
    @SuppressLint("DefaultLocale")
    public String toString() {
        // Formats with the default locale and two decimals; for example vertex 1.5,2 prints as
        // v=1.50,2.00.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                vertex.x, vertex.y,
                controlPoint1.x, controlPoint1.y,
                controlPoint2.x, controlPoint2.y
        );
    }

    public PointF getControlPoint2() {
        return controlPoint2;
    }

    /**
     * Stores the given points themselves, so the caller and this curve share them and a change to
     * either shows in both.
     */
    public BezierCurve(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
