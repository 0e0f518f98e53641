package com.lanmelor;

/**
 * 将float数组转换为另一种float数组
 */
public interface FloatArrayTransform {

  /**
   * @param src 源数组
   * @param dest 目标数组
   */
  float[] transform(float[] src, float[] dest);
}
