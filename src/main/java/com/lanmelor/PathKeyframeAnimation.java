/*
 * Holds a list of ShapeData keyframes and builds a PathKeyframeAnimator2 over them, giving an
 * animation that yields Path values.
 */
package com.lanmelor;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<ShapeData, Path> {

    public PathKeyframeAnimation(List<Source2<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue<ShapeData, Path> createAnimation() {
        return new PathKeyframeAnimator2(keyframes);
    }
}
