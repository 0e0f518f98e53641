package com.lanmelor;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.utils.Logger;

import java.util.List;

/**
 * One ShapeData and one Path are reused on every call, so the next getValue overwrites a Path that
 * was returned earlier.
 */
public class ShapeMorphInterpolator extends AnimatableValue {
    public final Path path = new Path();
    public final ShapeData interpolatedShape = new ShapeData();
    public ShapeMorphInterpolator(List list) {
        super(list);
    }

    @Override
    public Object getValue(Source2 keyframe4, float f) {
        ShapeData shapeData = (ShapeData)keyframe4.startValue;
        ShapeData shapeData2 = (ShapeData)keyframe4.endValue;
        ShapeData shapeData3 = this.interpolatedShape;
        if (shapeData3.startPoint == null) {
            shapeData3.startPoint = new PointF();
        }
        // The result is closed if either keyframe shape is closed.
        shapeData3.closed = shapeData.closed || shapeData2.closed;
        // Different curve counts only log a warning. Interpolation still goes on over the shorter
        // count.
        if (shapeData.curves.size() != shapeData2.curves.size()) {
            Logger.warning(LogUtil.newBuilder("Curves must have the same number of control points. Shape 1: ").append(shapeData.curves.size()).append("\tShape 2: ").append(shapeData2.curves.size()).toString());
        }
        // Output curves are added or removed from the end until there are exactly n. For example,
        // with 5 held and shapes of 3 and 4 curves, the last two are removed.
        int n = Math.min(shapeData.curves.size(), shapeData2.curves.size());
        if (shapeData3.curves.size() < n) {
            for (int i = shapeData3.curves.size(); i < n; ++i) {
                shapeData3.curves.add(new PointFGroup());
            }
        } else if (shapeData3.curves.size() > n) {
            for (int i = shapeData3.curves.size() - 1; i >= n; --i) {
                List<PointFGroup> list = shapeData3.curves;
                list.remove(list.size() - 1);
            }
        }
        PointF pointF = shapeData.startPoint;
        PointF pointF2 = shapeData2.startPoint;
        float f2 = GeometryUtils.lerp(pointF.x, pointF2.x, f);
        float f3 = GeometryUtils.lerp(pointF.y, pointF2.y, f);
        if (shapeData3.startPoint == null) {
            shapeData3.startPoint = new PointF();
        }
        shapeData3.startPoint.set(f2, f3);
        // The loop runs over the resized output, so every index stays below both inputs' sizes.
        for (int i = this.interpolatedShape.curves.size() - 1; i >= 0; --i) {
            PointFGroup pointFGroup = shapeData.curves.get(i);
            PointFGroup pointFGroup2 = shapeData2.curves.get(i);
            PointF pointF4 = pointFGroup.pointA;
            PointF pointF5 = pointFGroup.pointB;
            PointF pointF6 = pointFGroup.pointC;
            PointF pointF7 = pointFGroup2.pointA;
            PointF pointF8 = pointFGroup2.pointB;
            PointF pointF9 = pointFGroup2.pointC;
            this.interpolatedShape.curves.get(i).pointA.set(GeometryUtils.lerp(pointF4.x, pointF7.x, f), GeometryUtils.lerp(pointF4.y, pointF7.y, f));
            this.interpolatedShape.curves.get(i).pointB.set(GeometryUtils.lerp(pointF5.x, pointF8.x, f), GeometryUtils.lerp(pointF5.y, pointF8.y, f));
            this.interpolatedShape.curves.get(i).pointC.set(GeometryUtils.lerp(pointF6.x, pointF9.x, f), GeometryUtils.lerp(pointF6.y, pointF9.y, f));
        }
        GeometryUtils.toPath(this.interpolatedShape, this.path);
        return this.path;
    }
}
