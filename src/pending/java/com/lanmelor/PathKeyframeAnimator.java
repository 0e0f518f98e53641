package com.lanmelor;

import android.graphics.Path;

import java.util.List;

/**
 * 帧动画接口实现
 */
public class PathKeyframeAnimator extends KeyframeAnimationBase<ShapeData, Path> {

    public PathKeyframeAnimator(List<Keyframe2<ShapeData>> keyframes) {
        super(keyframes);
    }

    /**
     * Each call builds a new PathKeyframeAnimator2 over the same keyframes list.
     */
    @Override
    public PathKeyframeAnimator2 createCallback() {
        return new PathKeyframeAnimator2(keyframes);
    }
}
