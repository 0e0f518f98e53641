package com.lanmelor;

import android.view.View;

/**
 * 沿 X 轴缩放视图的动画效果
 */
public class ScaleXAnimation extends BaseTransition {
    @Override
    public boolean apply(View target, float progress, long duration, TransitionConfig config) {
        // Scale is applied even when disabled. The return value only reports enabled.
        float scaleX = computeScale(progress, duration, target, config);
        target.setScaleX(scaleX);
        
        // 返回是否启用该处理
        return enabled;
    }
}
