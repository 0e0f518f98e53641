/*
 * Keyframe animation over FontSpec values; createAnimation wraps the keyframe list held by the
 * base class in a new ElementValueAdapter.
 */
package com.lanmelor;

import java.util.List;

public class PointKeyframeAnimationFactory extends KeyframeAnimation<FontSpec, FontSpec> {
    public PointKeyframeAnimationFactory(List<Source2<FontSpec>> keyframes) {
        super(keyframes);
    }

    @Override
    public ElementValueAdapter createAnimation() {
        return new ElementValueAdapter(this.keyframes);
    }
}
