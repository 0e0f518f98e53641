/*
 * Drives a paint's drop shadow from five keyframe animations (color, alpha, angle, distance and
 * blur) that the constructor takes from fontProvider. Each one is registered with the layer and
 * reports back to this object. Any value change marks the shadow dirty and is forwarded to the
 * outer listener. applyShadow recomputes and sets the shadow layer only while dirty, so repeated
 * draws with no change skip the work.
 */
package com.lanmelor;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

import android.graphics.Color;
import android.graphics.Paint;

public class DropShadowAnimator implements BaseKeyframeAnimation.AnimationListener {
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    public final BaseKeyframeAnimation<Float, Float> alphaAnimation;
    public final BaseKeyframeAnimation<Float, Float> angleAnimation;
    public final BaseKeyframeAnimation<Float, Float> distanceAnimation;
    public final BaseKeyframeAnimation<Float, Float> blurAnimation;
    public final BaseKeyframeAnimation.AnimationListener listener;
    /**
     * Starts true so the first applyShadow call sets the shadow.
     */
    public boolean dirty = true;

    public DropShadowAnimator(BaseKeyframeAnimation.AnimationListener listener, BaseLayer layer, FontProvider fontProvider) {
        this.listener = listener;

        colorAnimation = fontProvider.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        // The same wiring repeats for all five animations: this object listens for updates, and
        // the layer is given the animation.
        layer.addAnimation(colorAnimation);

        alphaAnimation = fontProvider.getAlpha().createAnimation();
        alphaAnimation.addUpdateListener(this);
        layer.addAnimation(alphaAnimation);

        angleAnimation = fontProvider.getAngle().createAnimation();
        angleAnimation.addUpdateListener(this);
        layer.addAnimation(angleAnimation);

        distanceAnimation = fontProvider.getDistance().createAnimation();
        distanceAnimation.addUpdateListener(this);
        layer.addAnimation(distanceAnimation);

        blurAnimation = fontProvider.getBlur().createAnimation();
        blurAnimation.addUpdateListener(this);
        layer.addAnimation(blurAnimation);
    }

    @Override
    public void onValueChanged() {
        this.dirty = true;
        this.listener.onValueChanged();
    }

    public void applyShadow(Paint paint) {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        // Angle is in degrees, and multiplying by pi/180 converts it, so 90 gives pi/2.
        double radians = this.angleAnimation.getValue().floatValue() * 0.017453292519943295d;
        float distance = this.distanceAnimation.getValue().floatValue();
        // dx is sin(angle)*distance and dy is cos(angle+pi)*distance, which is
        // -cos(angle)*distance. Angle 0 moves the shadow up by distance, and 90 moves it right.
        float dx = (float) Math.sin(radians) * distance;
        float dy = (float) Math.cos(radians + 3.141592653589793d) * distance;
        int color = this.colorAnimation.getValue().intValue();
        // The rounded alpha value replaces the color's own alpha, and only its RGB is kept.
        int rgba = Color.argb(Math.round(this.alphaAnimation.getValue().floatValue()), Color.red(color), Color.green(color), Color.blue(color));
        paint.setShadowLayer(this.blurAnimation.getValue().floatValue(), dx, dy, rgba);
    }
}
