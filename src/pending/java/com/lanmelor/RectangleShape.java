/*
 * Immutable description of a named rectangle in a Lottie-style animation model: an animatable
 * position and size, an animatable corner radius and a hidden flag. createValue turns it into a
 * RoundedRectContent drawing node bound to a drawable and parent layer. That node receives this
 * object itself and can read the animatable fields through the getters.
 */
package com.lanmelor;

import android.graphics.PointF;

import com.airbnb.lottie.model.layer.BaseLayer;

public class RectangleShape implements LayerValueFactory {
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableValue<PointF, PointF> size;
    public final AnimatableFloatValue cornerRadius;
    public final boolean hidden;

    /**
     * Stores the animatable values as given, without copying them, so the same instances are
     * shared with every content node created from this shape.
     */
    public RectangleShape(String name, AnimatableValue<PointF, PointF> position, AnimatableValue<PointF, PointF> size, AnimatableFloatValue cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    public AnimatableValue<PointF, PointF> getSize() {
        return this.size;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return this.position;
    }

    public String getName() {
        return this.name;
    }


    @Override
    public NamedNode createValue(LottieDrawable drawable, AnimationComposition composition, BaseLayer parent) {
        // A new content node is built on each call. The composition argument is not passed on.
        return new RoundedRectContent(drawable, parent, this);
    }

    @Override
    public String toString() {
        // Only position and size appear here. Name, corner radius and the hidden flag are left
        // out.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }

    public AnimatableFloatValue getCornerRadius() {
        return this.cornerRadius;
    }
}
