/*
 * Chooses the animatable for a list of point keyframes: PointKeyframeEvaluator when the first
 * keyframe is static, otherwise PathKeyframeAnimation2. The no-argument constructor supplies one
 * keyframe at (0, 0).
 */
package com.lanmelor;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class KeyframeAnimationProvider implements StreamFactory<PointF, PointF> {
    public final List<Source2<PointF>> keyframes;

    public KeyframeAnimationProvider(List<Source2<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    public KeyframeAnimationProvider() {
        this.keyframes = Collections.singletonList(new Source2<>(new PointF(0.0f, 0.0f)));
    }

    @Override
    public AnimatableValue<PointF, PointF> createAnimatable() {
        // Only the first keyframe decides; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return this.keyframes.get(0).isStatic() ? new PointKeyframeEvaluator(this.keyframes) : new PathKeyframeAnimation2(this.keyframes);
    }
}
