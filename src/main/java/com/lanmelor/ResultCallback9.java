/*
 * Single-method callback that delivers one LoadResult to its implementer.
 */
package com.lanmelor;

// 结果回调
public interface ResultCallback9 {
    void onResult(LoadResult result);
}
