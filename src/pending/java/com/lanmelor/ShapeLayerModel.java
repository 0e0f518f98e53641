package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import anim.core.model.content.shape.stroke.style.line.attr.types.LineCap;
import anim.core.model.content.shape.stroke.style.line.attr.types.LineJoin;

import java.util.List;

/**
 * Immutable description of a stroked shape layer: name, position, points, fill, stroke, end
 * position and line style. The points list is stored as the reference passed in.
 */
public class ShapeLayerModel implements EventHandler {
    public final FillValue fill;
    public final LineCap lineCap;
    public final LineJoin lineJoin;
    public final String layerName;
    public final float miterLimit;
    public final PointValue position;
    public final List<PointValue> points;
    public final StrokeValue stroke;
    public final PointValue endPosition;

    public ShapeLayerModel(String str, PointValue pointValue, List<PointValue> list, FillValue fillValue, StrokeValue strokeValue, PointValue endPointValue, LineCap cap, LineJoin join, float f) {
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
        return new StrokeShapeLayer(lottieDrawable, baseLayer, this);
    }
}
