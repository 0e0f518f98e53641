package com.lanmelor;

import java.util.List;

public class OpacityKeyframeAnimation extends KeyframeAnimationBase<Integer, Integer> {

    public OpacityKeyframeAnimation(List<Keyframe2<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation<Integer, Integer> createKeyframes() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
