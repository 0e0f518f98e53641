/*
 * Immutable description of a named rectangle shape, made of position, size, corner type and a
 * reversed flag. On request it builds a RectangleContent for a layer.
 */
package com.lanmelor;

import android.graphics.PointF;

public class RectangleShape3 implements ShapeContent {
    public final CornerType cornerType;
    public final String name;
    public final ValueProvider2<PointF, PointF> position;
    public final boolean reversed;
    public final SizeProvider size;

    public RectangleShape3(String name, ValueProvider2<PointF, PointF> position, SizeProvider size, CornerType cornerType, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerType = cornerType;
        this.reversed = reversed;
    }

    @Override
    public Content createContent(AnimationHost animationHost, ProgressAnimator layer) {
        // Each call creates a new RectangleContent that receives this shape.
        return new RectangleContent(animationHost, layer, this);
    }

    @Override
    public String toString() {
        // The text includes only position and size. Name, corner type and the reversed flag are
        // left out.
        return StringBuilderFactory.create("RectangleShape{position=").append(this.position).append(", size=")
                .append(this.size).append('}').toString();
    }
}
