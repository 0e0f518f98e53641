package com.lanmelor;

import java.util.List;

/**
 * 2D向量值适配器
 * <p>继承BaseValueAdapter，返回关键帧的起始值</p>
 */
public class ElementValueAdapter extends BaseValueAdapter {
    /**
     * 构造2D向量值适配器
     * @param keyframeEntities 关键帧实体列表
     */
    public ElementValueAdapter(List keyframeEntities) {
        super(keyframeEntities);
    }

    @Override
    public Object getValue(Keyframe4 keyframe, float progress) {
        // Throws ClassCastException if the start value is not a Vec2Value.
        return (Vec2Value) keyframe.startValue;
    }
}
