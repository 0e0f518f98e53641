/*
 * Draws a stroke shape whose paint color, and optionally a color filter, come from animators read
 * at each draw. The constructor maps the model's line cap, passes the model's other parts to the
 * base layer, and subscribes this layer to a new color animator that the container layer also
 * tracks. addValueCallback sends each callback to the base layer's animators by property key, then
 * to this layer's own color or filter animators.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Stroke layer whose paint color and optional color filter are read from animators at every draw.
 */
public class StrokeShapeLayer extends BaseLayer {

    public final String name;
    public final BaseLayer layer;
    /**
     * Built from the model color; its current value becomes the paint color on every draw.
     */
    public final AnimatableValue<Integer, Integer> alphaAnimator;
    /**
     * Stays null until a COLOR_FILTER callback is added, and goes back to null when that callback
     * is cleared.
     */
    public AnimatableValue<ColorFilter, ColorFilter> colorFilterAnimator;

    public StrokeShapeLayer(LottieDrawable drawableHost, BaseLayer layer, ShapeLayerModel model) {
        // The line cap arrives as an enum ordinal and is converted by ToPaintCap.
        super(drawableHost, layer, ToPaintCap(model.lineCap.ordinal()), model.lineJoin.createAnimator(), model.miterLimit,
            model.fill, model.stroke, model.points, model.position);
        this.name = model.layerName;
        this.layer = layer;
        alphaAnimator = model.color.createAnimator();
        // This layer listens to the color animator, and the container keeps it among its
        // animators.
        alphaAnimator.listeners.add(this);
        layer.animators.add(alphaAnimator);
    }

    // 线帽类型按枚举序号映射
    private static Paint.Cap ToPaintCap(int ordinal) {
        // Example: ordinal 1 gives ROUND; every ordinal other than 0 or 1 gives SQUARE.
        switch (ordinal) {
            case 0:
                return Paint.Cap.BUTT;
            case 1:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Color and filter go on the shared paint before the base draw uses it.
        paint.setColor(alphaAnimator.getValue());
        // With no filter animator, the paint keeps whatever filter it already had.
        if (colorFilterAnimator != null) {
            paint.setColorFilter(colorFilterAnimator.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
        AnimatableValue animator;
        // Keys are compared by identity, so only the PropertyKeys constants themselves match.
        if (property == PropertyKeys.FILL_COLOR) {
            animator = fillColorAnimator;
            animator.setValueCallback(callback);
        } else if (property == PropertyKeys.STROKE_COLOR) {
            animator = strokeColorAnimator;
            animator.setValueCallback(callback);
        } else if (property == PropertyKeys.COLOR_FILTER) {
            if (callback == null) {
                colorFilterCallbackAnimator = null;
            } else {
                colorFilterCallbackAnimator = new CallbackValue<>((ValueCallback2<ColorFilter>) callback);
                colorFilterCallbackAnimator.listeners.add(this);
                parentLayer.animators.add(colorFilterCallbackAnimator);
            }
        }
        // A second pass over the same key: a STROKE_COLOR callback also drives alphaAnimator, so
        // the drawn color follows it.
        if (property == PropertyKeys.STROKE_COLOR) {
            alphaAnimator.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == PropertyKeys.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimator = null;
            } else {
                // Each call builds a new CallbackValue, which replaces the previous one.
                colorFilterAnimator = new CallbackValue<>((ValueCallback2<ColorFilter>) callback);
                colorFilterAnimator.listeners.add(this);
                layer.animators.add(alphaAnimator);
            }
        }
    }

}
