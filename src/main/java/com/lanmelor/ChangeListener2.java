/*
 * Callbacks for an expanded state with its height, and for visibility with an alpha.
 */
package com.lanmelor;

/**
 * 状态变化监听器
 */
public interface ChangeListener2 {

    /**
     * 当状态改变时回调
     */
    void onChanged(boolean expanded, int height);

    void onAlphaChanged(boolean visible, float alpha);
}
