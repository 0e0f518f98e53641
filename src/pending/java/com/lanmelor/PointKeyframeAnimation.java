/*
 * Animates PointData values. The constructors pass either a keyframe list or a single point to the
 * base class, and createAnimator wraps the base's keyframes in a PointValueAnimator.
 */
package com.lanmelor;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimationBase<PointData, PointData> {
    public PointKeyframeAnimation(List<Keyframe2<PointData>> keyframe) {
        super(keyframe);
    }

    public PointKeyframeAnimation(PointData point) {
        super(point);
    }

    @Override
    public ValueAnimation<PointData, PointData> createAnimator() {
        return new PointValueAnimator(this.keyframe);
    }
}
