/*
 * An immutable named rectangle holding its position source, size and modifier. handleEvent builds
 * a new RectangleContent bound to the given host, the layer container and this shape. toString
 * leaves out the name and the modifier.
 */
package com.lanmelor;

import android.graphics.PointF;

public class RectangleShape2 implements EventHandler {
    public final String name;

    public final ValueSource<PointF,PointF> position;
    public final SizeValue size;
    public final ShapeModifier shapeModifier;

    public RectangleShape2(String name, ValueSource<PointF,PointF> position, SizeValue size, ShapeModifier shapeModifier) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.shapeModifier = shapeModifier;
    }

    @Override
    public Content2 handleEvent(DrawableHost drawableHost, LayerContainer layerContainer) {
        return new RectangleContent(drawableHost, layerContainer, this);
    }

    @Override
    public String toString() {
        return "RectangleShape{" + "position=" + position +
                ", size=" + size +
                '}';
    }
}
