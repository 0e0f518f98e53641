package com.lanmelor;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation2 extends KeyframeAnimation<PointF, PointF> {
    public PointKeyframeAnimation2(List<Source2<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue<PointF, PointF> createAnimation() {
        // Each call returns a new PathPointKeyframeAnimator that shares this keyframe list.
        return new PathPointKeyframeAnimator(this.keyframes);
    }
}
