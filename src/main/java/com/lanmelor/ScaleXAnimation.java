/*
 * Time-cycle animation that samples the cycle value for the given progress and duration and
 * applies it as the view's X scale, returning the inherited continue flag.
 */
package com.lanmelor;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.motion.utils.ViewTimeCycle;

/**
 * 沿 X 轴缩放视图的动画效果
 */
public class ScaleXAnimation extends ViewTimeCycle {
    @Override
    public boolean setProperty(View target, float progress, long duration, KeyCache config) {
        float scaleX = get(progress, duration, target, config);
        target.setScaleX(scaleX);
        
        // 返回是否启用该处理
        return mContinue;
    }
}
