/*
 * Gradient keyframe list whose animation is a ShapeKeyframeAnimation2 built over the inherited
 * keyframes.
 */
package com.lanmelor;

import java.util.List;

public class ItemListSource extends KeyframeAnimation<Gradient, Gradient> {
    public ItemListSource(List<Source2<Gradient>> values) {
        super(values);
    }

    @Override public AnimatableValue<Gradient, Gradient> createAnimation() {
        return new ShapeKeyframeAnimation2(keyframes);
    }
}
