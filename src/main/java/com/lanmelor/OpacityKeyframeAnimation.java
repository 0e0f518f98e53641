/*
 * Keyframed integer opacity animation whose createAnimation hands the stored keyframes to a new
 * IntegerKeyframeEvaluator.
 */
package com.lanmelor;

import java.util.List;

public class OpacityKeyframeAnimation extends KeyframeAnimation<Integer, Integer> {

    public OpacityKeyframeAnimation(List<Source2<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue<Integer, Integer> createAnimation() {
        return new IntegerKeyframeEvaluator(keyframes);
    }
}
