package com.lanmelor;

import java.util.List;

public class IntegerKeyframeAnimator2 extends t0b<Integer, Integer> {
    public IntegerKeyframeAnimator2(List<Keyframe3<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation2<Integer, Integer> createValue() {
        // Each call builds a new evaluator from the inherited composition.
        return new IntegerKeyframeEvaluator(composition);
    }
}
