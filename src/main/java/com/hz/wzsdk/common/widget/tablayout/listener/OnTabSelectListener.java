package com.hz.wzsdk.common.widget.tablayout.listener;

/**
 * Taps on a tab: a new one, or the one already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
