package com.lanmelor;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation2 extends BaseKeyframeAnimation3<PointF, PointF> {
    public PointKeyframeAnimation2(List<Keyframe3<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation2<PointF, PointF> createAnimation() {
        // Each call returns a new PathKeyframeAnimation that shares this keyframe list.
        return new PathKeyframeAnimation(this.keyframes);
    }
}
