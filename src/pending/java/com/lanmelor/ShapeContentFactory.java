/*
 * Immutable content model for a filled shape. It holds the shape data, fill type, layer options,
 * group, name, and the opacity and color animations in public final fields. handleEvent turns it
 * into a renderable ShapeContent.
 */
package com.lanmelor;

import android.graphics.Path;

import render.shape.model.content.type.fill.value.kind.style.data.ShapeData;

public class ShapeContentFactory implements ContentModel {
    public final ShapeGroup shapeGroup;
    public final ShapeData shapeData;
    public final Animation opacityAnimation;
    public final Animation colorAnimation;
    public final Path.FillType fillType;
    public final ItemListSource layerOptions;
    public final String name;

    public ShapeContentFactory(
            final String name,
            ShapeData shapeData,
            Path.FillType fillType,
            ItemListSource layerOptions,
            ShapeGroup shapeGroup,
            Animation opacityAnimation,
            Animation colorAnimation,
            Listener firstListener,
            Listener secondListener) {
        this.shapeData = shapeData;
        this.fillType = fillType;
        this.layerOptions = layerOptions;
        this.shapeGroup = shapeGroup;
        this.opacityAnimation = opacityAnimation;
        this.colorAnimation = colorAnimation;
        this.name = name;
    }

    /**
     * Each call creates a new ShapeContent bound to the given host and container. It passes this
     * model along, so the new object reads its settings from these fields.
     */
    @Override
    public Content2 handleEvent(DrawableHost drawableHost, LayerContainer lottieDrawable) {
        return new ShapeContent(drawableHost, lottieDrawable, this);
    }


}
