/*
 * Path modifier that replaces qualifying corners of a shape with curves whose size comes from the
 * animated offset value. The constructor creates that animation, hands it to the layer and listens
 * to it, so each value change invalidates the drawable. modifyPath first sizes a reused output
 * path through getCachedPath, which gives one point per kept vertex and two per rounded corner,
 * then fills it by walking the input vertices. The output object is shared across calls, so a
 * returned path is overwritten by the next call.
 */
package com.lanmelor;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements BaseKeyframeAnimation2.AnimationListener, PathContent {
    public ShapeData2 cachedPath;
    public final LottieDrawable2 drawable;
    public final BaseKeyframeAnimation2<Float, Float> offsetAnimation;
    public final String startPoint;

    public TrimPathContent(LottieDrawable2 lottieDrawable, com.bytedance.adsdk.lottie.ox.ox.b baseLayer, TrimPathData trimPathData) {
        this.drawable = lottieDrawable;
        this.startPoint = trimPathData.getStartPoint();
        BaseKeyframeAnimation2<Float, Float> animation = trimPathData.getOffset().createAnimation();
        this.offsetAnimation = animation;
        baseLayer.HkcCuĜHkcCuםĜ(animation);
        animation.addUpdateListener(this);
    }

    /**
     * Counts the output points with the same corner test that modifyPath uses. For example, 5
     * vertices of which 2 qualify give 3 + 2*2 = 7. A new path is allocated only when the count
     * changes; otherwise the old vertices are reused, and modifyPath overwrites them.
     */
    public final ShapeData2 getCachedPath(ShapeData2 shapeData2) {
        List<ShapeVertex> vertices = shapeData2.getVertices();
        boolean isClosed = shapeData2.isClosed();
        int actualPointCount = 0;
        for (int i = vertices.size() - 1; i >= 0; i--) {
            ShapeVertex shapeVertex = vertices.get(i);
            // floorMod wraps index -1 to the last vertex, so vertex 0 is compared with the final
            // one.
            ShapeVertex shapeVertex2 = vertices.get(floorMod(i - 1, vertices.size()));
            PointF controlPoint1 = (i == 0 && !isClosed) ? shapeData2.getInitialPoint() : shapeVertex2.getControlPoint1();
            PointF controlPoint2 = (i == 0 && !isClosed) ? controlPoint1 : shapeVertex2.getControlPoint2();
            PointF vertex = shapeVertex.getVertex();
            // True only for an open path with a single vertex.
            boolean z = (shapeData2.isClosed() || i != 0 || i != vertices.size() - 1) ? false : true;
            // A corner is rounded only when the previous vertex's two control points and this
            // vertex all coincide. Rounding adds two output points; otherwise one is kept.
            if (!controlPoint2.equals(controlPoint1) || !vertex.equals(controlPoint1) || z) {
                actualPointCount++;
            } else {
                actualPointCount += 2;
            }
        }
        if (this.cachedPath == null || this.cachedPath.getVertices().size() != actualPointCount) {
            List<ShapeVertex> arrayList = new ArrayList<>(actualPointCount);
            for (int i2 = 0; i2 < actualPointCount; i2++) {
                arrayList.add(new ShapeVertex());
            }
            this.cachedPath = new ShapeData2(new PointF(0.0f, 0.0f), false, arrayList);
        }
        this.cachedPath.setClosed(isClosed);
        return this.cachedPath;
    }

    /**
     * Java division truncates toward zero. When the signs differ and there is a remainder,
     * subtracting one rounds down instead. For example, floorDiv(-1, 4) is -1, so floorMod(-1, 4)
     * = -1 + 4 = 3.
     */
    public static int floorDiv(int i, int i2) {
        int i3 = i / i2;
        return ((i ^ i2) >= 0 || i2 * i3 == i) ? i3 : i3 - 1;
    }

    public static int floorMod(int i, int i2) {
        return i - (floorDiv(i, i2) * i2);
    }

    public BaseKeyframeAnimation2<Float, Float> getOffsetAnimation() {
        return this.offsetAnimation;
    }

    @Override // com.lanmelor.BaseKeyframeAnimation2.AnimationListener
    public void onValueChanged() {
        // Redraws so the path is rebuilt with the new radius.
        this.drawable.invalidateSelf();
    }

    @Override // com.lanmelor.PathContent
    public ShapeData2 modifyPath(ShapeData2 shapeData2) {
        ShapeData2 shapeData22 = shapeData2;
        List<ShapeVertex> vertices = shapeData2.getVertices();
        // Paths of two or fewer vertices, and a zero radius, are returned unchanged without
        // touching the cache.
        if (vertices.size() <= 2) {
            return shapeData22;
        }
        float floatValue = this.offsetAnimation.getValue().floatValue();
        if (floatValue == 0.0f) {
            return shapeData22;
        }
        ShapeData2 cachedPath2 = getCachedPath(shapeData22);
        cachedPath2.setInitialPoint(shapeData2.getInitialPoint().x, shapeData2.getInitialPoint().y);
        List<ShapeVertex> vertices2 = cachedPath2.getVertices();
        int i = 0;
        boolean isClosed = shapeData2.isClosed();
        for (int i2 = 0; i2 < vertices.size(); i2++) {
            ShapeVertex shapeVertex = vertices.get(i2);
            ShapeVertex shapeVertex2 = vertices.get(floorMod(i2 - 1, vertices.size()));
            ShapeVertex shapeVertex3 = vertices.get(floorMod(i2 - 2, vertices.size()));
            PointF controlPoint1 = (i2 == 0 && !isClosed) ? shapeData2.getInitialPoint() : shapeVertex2.getControlPoint1();
            PointF controlPoint2 = (i2 == 0 && !isClosed) ? controlPoint1 : shapeVertex2.getControlPoint2();
            PointF vertex = shapeVertex.getVertex();
            PointF controlPoint12 = shapeVertex3.getControlPoint1();
            PointF controlPoint13 = shapeVertex.getControlPoint1();
            boolean z = (shapeData2.isClosed() || i2 != 0 || i2 != vertices.size() - 1) ? false : true;
            if (!controlPoint2.equals(controlPoint1) || !vertex.equals(controlPoint1) || z) {
                // A kept vertex copies its incoming control points into the previous output slot
                // and its position into the current one.
                ShapeVertex shapeVertex4 = vertices2.get(floorMod(i - 1, vertices2.size()));
                ShapeVertex shapeVertex5 = vertices2.get(i);
                shapeVertex4.setControlPoint2(shapeVertex2.getControlPoint2().x, shapeVertex2.getControlPoint2().y);
                shapeVertex4.setControlPoint1(shapeVertex2.getControlPoint1().x, shapeVertex2.getControlPoint1().y);
                shapeVertex5.setVertex(shapeVertex.getVertex().x, shapeVertex.getVertex().y);
                i++;
            } else {
                float f = controlPoint1.x;
                float f2 = f - controlPoint12.x;
                float f3 = controlPoint1.y - controlPoint12.y;
                float f4 = controlPoint13.x - f;
                float f5 = controlPoint13.y - controlPoint1.y;
                float hypot = (float) Math.hypot(f2, f3);
                float hypot2 = (float) Math.hypot(f4, f5);
                // Each new endpoint moves from the corner toward its neighbour by the radius,
                // capped at half the segment. For example, radius 10 on a 40-long segment gives
                // 0.25 (10 units), while on a 12-long segment the 0.83 is capped at 0.5 (6 units).
                float min = Math.min(floatValue / hypot, 0.5f);
                float min2 = Math.min(floatValue / hypot2, 0.5f);
                float f6 = controlPoint1.x;
                float f7 = controlPoint1.y;
                float f8 = ((controlPoint12.x - f6) * min) + f6;
                float f9 = ((controlPoint12.y - f7) * min) + f7;
                float f10 = ((controlPoint13.x - f6) * min2) + f6;
                float f11 = ((controlPoint13.y - f7) * min2) + f7;
                // Control handles sit 0.5519 of the way from each new endpoint back toward the
                // corner.
                float f12 = f8 - ((f8 - f6) * 0.5519f);
                float f13 = f9 - ((f9 - f7) * 0.5519f);
                float f14 = f10 - ((f10 - f6) * 0.5519f);
                float f15 = f11 - ((f11 - f7) * 0.5519f);
                ShapeVertex shapeVertex6 = vertices2.get(floorMod(i - 1, vertices2.size()));
                ShapeVertex shapeVertex7 = vertices2.get(i);
                ShapeVertex shapeVertex8 = vertices2.get(i + 1);
                shapeVertex6.setControlPoint2(f8, f9);
                shapeVertex6.setControlPoint1(f8, f9);
                // An open path's first corner also moves the path's start point onto the first new
                // endpoint.
                if (i2 == 0) {
                    cachedPath2.setInitialPoint(f8, f9);
                }
                shapeVertex7.setVertex(f12, f13);
                shapeVertex7.setControlPoint2(f14, f15);
                shapeVertex7.setControlPoint1(f10, f11);
                shapeVertex8.setVertex(f10, f11);
                // Three output slots are touched: the previous slot, this one and the next. The
                // pair written here advances the output index by two.
                i += 2;
            }
        }
        return cachedPath2;
    }

    @Override // com.lanmelor.ContentModel
    public void mergeWith(List<ContentModel> list, List<ContentModel> list2) {
    }
}
