/*
 * Animates a point whose x and y come from two separate float animations driven by one progress
 * value. setProgress passes the progress to both, copies their values into a single reused PointF
 * and notifies each listener. getValue returns that same PointF, so callers see it change in
 * place.
 */
package com.lanmelor;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPointAnimation extends AnimatableValue<PointF, PointF> {
    public final PointF point = new PointF();
    public final AnimatableValue<Float, Float> xAnimation;
    public final AnimatableValue<Float, Float> yAnimation;

    public SplitPointAnimation(
            AnimatableValue<Float, Float> xAnimation, AnimatableValue<Float, Float> yAnimation) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // The constructor repeats the body of setProgress with the inherited progress value, so
        // point holds real values before the first update.
        this.xAnimation.setProgress(progress);
        this.yAnimation.setProgress(progress);
        point.set(this.xAnimation.getValue(), this.yAnimation.getValue());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Both arguments are ignored; the point depends only on the two child animations.
     */
    public PointF getPointValue(Source2<PointF> keyframe, float keyframeProgress) {
        return point;
    }

    @Override
    public PointF getValue() {
        return getPointValue(null, 0f);
    }

    @Override
    public PointF getValue(Source2<PointF> keyframe, float keyframeProgress) {
        return point;
    }

    @Override
    public void setProgress(float progress) {
        this.xAnimation.setProgress(progress);
        this.yAnimation.setProgress(progress);
        point.set(this.xAnimation.getValue(), this.yAnimation.getValue());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }
}
