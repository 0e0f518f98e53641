package com.lanmelor;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends ValueHolder<PathShape, Path> {

    public PathKeyframeAnimation(List<Value<PathShape>> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue<PathShape, Path> createAnimator() {
        // Each call builds a new animator over the same keyframes.
        return new PathShapeAnimator(keyframes);
    }
}
