package com.lanmelor;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

/**
 * 2D向量值适配器
 * <p>继承BaseValueAdapter，返回关键帧的起始值</p>
 */
public class ElementValueAdapter extends AnimatableValue {
    /**
     * 构造2D向量值适配器
     * @param keyframeEntities 关键帧实体列表
     */
    public ElementValueAdapter(List keyframeEntities) {
        super(keyframeEntities);
    }

    @Override
    public Object getValue(Source2 keyframe, float progress) {
        // Throws ClassCastException if the start value is not a DocumentData.
        return (DocumentData) keyframe.startValue;
    }
}
