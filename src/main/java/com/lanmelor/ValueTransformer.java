package com.lanmelor;

import com.airbnb.lottie.model.content.ShapeData;

/**
 * 一个能够转换 {@link ShapeData} 的接口
 */
public interface ValueTransformer extends NamedNode {

    /**
     * 转换给定的 {@link ShapeData}
     *
     * @param data data to be transformed
     * @return 被转换后的data
     */
    ShapeData transform(ShapeData data);
}
