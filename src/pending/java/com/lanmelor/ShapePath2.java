/*
 * Holds one named path of a shape: its index, shape data and closed flag, all fixed at
 * construction. createContent turns this description into a ShapeContent2 for a given drawable and
 * layer, passing itself so the content can read the shape data.
 */
package com.lanmelor;

public class ShapePath2 implements ContentFactory {

    public final String name;
    public final int index;
    public final ShapeData3 shapeData;
    public final boolean closed;

    public ShapePath2(String name, int index, ShapeData3 shapeData, boolean closed) {
        this.name = name;
        this.index = index;
        this.shapeData = shapeData;
        this.closed = closed;
    }

    public boolean isClosed() {
        return closed;
    }

    public String getName() {
        return name;
    }

    @Override
    public Mergeable createContent(LottieDrawable2 lottieDrawable, com.bytedance.adsdk.lottie.a composition, com.bytedance.adsdk.lottie.ox.ox.b layer) {
        return new ShapeContent2(lottieDrawable, layer, this);
    }

    @Override
    public String toString() {
        // Leaves out shapeData and closed.
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }

    public ShapeData3 getShapeData() {
        return shapeData;
    }
}
