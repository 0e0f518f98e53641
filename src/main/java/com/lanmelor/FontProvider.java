package com.lanmelor;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

/** A layer's drop shadow as the animation file gives it: keyframed colour, alpha, angle (degrees), distance and blur. */
public class FontProvider {
    public final AnimatableColorValue color;
    public final AnimatableFloatValue alpha;
    public final AnimatableFloatValue angle;
    public final AnimatableFloatValue distance;
    public final AnimatableFloatValue blur;

    public FontProvider(AnimatableColorValue color, AnimatableFloatValue alpha, AnimatableFloatValue angle,
            AnimatableFloatValue distance, AnimatableFloatValue blur) {
        this.color = color;
        this.alpha = alpha;
        this.angle = angle;
        this.distance = distance;
        this.blur = blur;
    }

    public AnimatableColorValue getColor() {
        return color;
    }

    public AnimatableFloatValue getAlpha() {
        return alpha;
    }

    public AnimatableFloatValue getAngle() {
        return angle;
    }

    public AnimatableFloatValue getDistance() {
        return distance;
    }

    public AnimatableFloatValue getBlur() {
        return blur;
    }
}
