/*
 * Carries a stroked shape's settings and, when handleEvent receives a drawable and a base layer,
 * hands itself to a new StrokeShapeLayer, so the model stays pure data and the returned content
 * object works from its fields.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeStroke.LineCapType;
import com.airbnb.lottie.model.content.ShapeStroke.LineJoinType;

import java.util.List;

/**
 * Immutable description of a stroked shape layer: name, position, points, fill, stroke, end
 * position and line style. The points list is stored as the reference passed in.
 */
public class ShapeLayerModel implements EventHandler {
    public final AnimatableColorValue fill;
    public final LineCapType lineCap;
    public final LineJoinType lineJoin;
    public final String layerName;
    /**
     * Unlike position, stroke and endPosition, the miter limit is a plain float fixed at
     * construction rather than an animatable value.
     */
    public final float miterLimit;
    public final AnimatableFloatValue position;
    public final List<AnimatableFloatValue> points;
    public final AnimatableIntegerValue stroke;
    public final AnimatableFloatValue endPosition;

    /**
     * Arguments are stored as given with no null checks, in an order that differs from the field
     * declarations; the final float becomes miterLimit.
     */
    public ShapeLayerModel(String str, AnimatableFloatValue pointValue, List<AnimatableFloatValue> list, AnimatableColorValue fillValue, AnimatableIntegerValue strokeValue, AnimatableFloatValue endPointValue, LineCapType cap, LineJoinType join, float f) {
        this.layerName = str;
        this.position = pointValue;
        this.points = list;
        this.fill = fillValue;
        this.stroke = strokeValue;
        this.endPosition = endPointValue;
        this.lineCap = cap;
        this.lineJoin = join;
        this.miterLimit = f;
    }

    @Override
    public Content2 handleEvent(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        // Each call builds a fresh StrokeShapeLayer around this same model, so several content
        // objects can share one model.
        return new StrokeShapeLayer(lottieDrawable, baseLayer, this);
    }
}
