/*
 * Immutable description of a named shape built from two keyframed point values plus visibility and
 * extension flags. createContent builds a new EllipseContent for the given drawable and animator
 * on every call, passing this object along with them.
 */
package com.lanmelor;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class ShapePathContent implements ShapeContent {
    public final String name;
    public final boolean mVisibility;
    public final KeyframedValue<PointF, PointF> position;
    public final KeyframedValue<PointF, PointF> shape;
    public final boolean shouldExtend;

    public ShapePathContent(String name, KeyframedValue<PointF, PointF> valueProvider,
        KeyframedValue<PointF, PointF> shapeData, boolean visibility, boolean shouldExtend) {
        this.name = name;
        // The parameters map by position: valueProvider goes to position and shapeData goes to
        // shape.
        this.position = valueProvider;
        this.shape = shapeData;
        this.mVisibility = visibility;
        this.shouldExtend = shouldExtend;
    }

    @Override // com.lanmelor.ShapeContent
    public Content2 createContent(LottieDrawable analyticsConnector,
        ProgressAnimator dataUnit) {
        return new EllipseContent(analyticsConnector, dataUnit, this);
    }
}
