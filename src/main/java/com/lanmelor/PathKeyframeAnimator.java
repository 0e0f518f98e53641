/*
 * Keyframe animation from Lottie ShapeData keyframes to Path values; createAnimation builds a
 * PathKeyframeAnimator2 from the inherited keyframes.
 */
package com.lanmelor;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

/**
 * 帧动画接口实现
 */
public class PathKeyframeAnimator extends KeyframeAnimation<ShapeData, Path> {

    public PathKeyframeAnimator(List<Source2<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public PathKeyframeAnimator2 createAnimation() {
        return new PathKeyframeAnimator2(keyframes);
    }
}
