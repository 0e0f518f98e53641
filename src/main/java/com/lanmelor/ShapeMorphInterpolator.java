/*
 * Blends the start and end shapes of a keyframe at a given progress and returns a Path. Each call
 * writes into the same interpolatedShape and path fields, so a Path returned earlier is
 * overwritten by the next call. The output is closed if either input is closed. Its curve list is
 * resized to the smaller curve count, and its start point and the three points of each curve are
 * blended with GeometryUtils.lerp before GeometryUtils.toPath fills the path from the shape.
 */
package com.lanmelor;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.utils.Logger;

import java.util.List;

public class ShapeMorphInterpolator extends AnimatableValue {
    public final Path path = new Path();
    public final ShapeData interpolatedShape = new ShapeData();
    public ShapeMorphInterpolator(List list) {
        super(list);
    }

    @Override
    public Object getValue(Source2 keyframe, float progress) {
        ShapeData startShape = (ShapeData)keyframe.startValue;
        ShapeData endShape = (ShapeData)keyframe.endValue;
        ShapeData outShape = this.interpolatedShape;
        if (outShape.startPoint == null) {
            outShape.startPoint = new PointF();
        }
        outShape.closed = startShape.closed || endShape.closed;
        // A count mismatch only logs a warning, and the extra curves of the longer shape are left
        // out.
        if (startShape.curves.size() != endShape.curves.size()) {
            Logger.warning(LogUtil.newBuilder("Curves must have the same number of control points. Shape 1: ").append(startShape.curves.size()).append("\tShape 2: ").append(endShape.curves.size()).toString());
        }
        int n = Math.min(startShape.curves.size(), endShape.curves.size());
        // Growing appends fresh PointFGroup entries and shrinking drops from the end. For example,
        // 5 existing curves with n at 3 lose the last two.
        if (outShape.curves.size() < n) {
            for (int i = outShape.curves.size(); i < n; ++i) {
                outShape.curves.add(new PointFGroup());
            }
        } else if (outShape.curves.size() > n) {
            for (int i = outShape.curves.size() - 1; i >= n; --i) {
                List<PointFGroup> list = outShape.curves;
                list.remove(list.size() - 1);
            }
        }
        PointF fromStart = startShape.startPoint;
        PointF toStart = endShape.startPoint;
        float x = GeometryUtils.lerp(fromStart.x, toStart.x, progress);
        float y = GeometryUtils.lerp(fromStart.y, toStart.y, progress);
        if (outShape.startPoint == null) {
            outShape.startPoint = new PointF();
        }
        outShape.startPoint.set(x, y);
        // The loop runs over the resized list, so every index i is valid in both input shapes.
        for (int i = this.interpolatedShape.curves.size() - 1; i >= 0; --i) {
            PointFGroup startCurve = startShape.curves.get(i);
            PointFGroup endCurve = endShape.curves.get(i);
            PointF startA = startCurve.pointA;
            PointF startB = startCurve.pointB;
            PointF startC = startCurve.pointC;
            PointF endA = endCurve.pointA;
            PointF endB = endCurve.pointB;
            PointF endC = endCurve.pointC;
            this.interpolatedShape.curves.get(i).pointA.set(GeometryUtils.lerp(startA.x, endA.x, progress), GeometryUtils.lerp(startA.y, endA.y, progress));
            this.interpolatedShape.curves.get(i).pointB.set(GeometryUtils.lerp(startB.x, endB.x, progress), GeometryUtils.lerp(startB.y, endB.y, progress));
            this.interpolatedShape.curves.get(i).pointC.set(GeometryUtils.lerp(startC.x, endC.x, progress), GeometryUtils.lerp(startC.y, endC.y, progress));
        }
        GeometryUtils.toPath(this.interpolatedShape, this.path);
        return this.path;
    }
}
