package com.lanmelor;

import java.util.List;

public class IntegerKeyframeAnimator2 extends KeyframeAnimation<Integer, Integer> {
    public IntegerKeyframeAnimator2(List<Source2<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue<Integer, Integer> createAnimation() {
        // Each call builds a new evaluator over the inherited keyframes.
        return new IntegerKeyframeEvaluator(keyframes);
    }
}
