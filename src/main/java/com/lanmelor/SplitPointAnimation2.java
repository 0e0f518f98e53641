/*
 * Combines two float animations into one point animation. Each progress update is forwarded to
 * both children, their values are copied into a single reused PointF, and every registered
 * listener is notified.
 */
package com.lanmelor;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPointAnimation2 extends AnimatableValue<PointF, PointF> {

    public final AnimatableValue<Float, Float> xAnimation;
    public final AnimatableValue<Float, Float> yAnimation;
    /**
     * One instance is mutated in place and returned by every getValue call, so a caller holding it
     * sees later updates and must copy it to keep a snapshot.
     */
    public final PointF point = new PointF();

    public SplitPointAnimation2(AnimatableValue<Float, Float> xAnimation,
                               AnimatableValue<Float, Float> yAnimation) {
        // Passes no keyframes, because values come from the two child animations instead.
        super(Collections.emptyList());

        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;

        // Syncs both children to the inherited progress, so point holds a valid value before any
        // setProgress call.
        float initialProgress = progress;
        xAnimation.setProgress(initialProgress);
        yAnimation.setProgress(initialProgress);

        point.set(xAnimation.getValue(), yAnimation.getValue());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public PointF getValue() {
        return getValue(null, 0);
    }

    @Override
    public PointF getValue(Source2<PointF> keyframe, float progress) {
        return point;
    }

    @Override
    public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);

        point.set(xAnimation.getValue(), yAnimation.getValue());

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public Object getKeyframeValue(Source2 keyframe, float progress) {
        return point;
    }
}
