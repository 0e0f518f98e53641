/*
 * Immutable description of a rectangle shape: animated position and size as PointF values, an
 * animated corner radius, a name and a hidden flag. toContent turns this description into a
 * drawable RectangleShapeContent for a given drawable and layer.
 */
package com.lanmelor;

import android.graphics.PointF;

public class RectangleShape4 implements ContentFactory {
    public final String name;
    public final AnimatedValue<PointF, PointF> position;
    public final AnimatedValue<PointF, PointF> size;
    public final AnimatedFloatValue cornerRadius;
    public final boolean hidden;

    public RectangleShape4(String name, AnimatedValue<PointF, PointF> position,
                           AnimatedValue<PointF, PointF> size, AnimatedFloatValue cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    public AnimatedValue<PointF, PointF> getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hidden;
    }

    public AnimatedValue<PointF, PointF> getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    @Override
    public Mergeable toContent(LottieDrawable2 drawable, com.bytedance.adsdk.lottie.a composition, com.bytedance.adsdk.lottie.ox.ox.b layer) {
        // A new content object is built on every call from the drawable, the layer and this shape.
        return new RectangleShapeContent(drawable, layer, this);
    }


    @Override
    public String toString() {
        // Only position and size are printed; name, corner radius and the hidden flag are left
        // out.
        return "RectangleShape{" + "position=" + position + ", size=" + size + '}';
    }

    public AnimatedFloatValue getCornerRadius() {
        return cornerRadius;
    }
}
