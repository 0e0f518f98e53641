package com.lanmelor;

import android.graphics.Path;

import java.util.List;

/**
 * Plays keyframed shapes: each frame's value is the path of the shape at that time.
 */
public class PathShapeAnimator extends AnimatableValue<PathShape, Path> {

    public PathShapeAnimator(List<Value<PathShape>> keyframes) {
        super(keyframes);
    }
}
