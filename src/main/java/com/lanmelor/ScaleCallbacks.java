/*
 * Callbacks for an item added or removed, scale changes, refresh and reset.
 */
package com.lanmelor;

public interface ScaleCallbacks {
    void onItemAdded(HzAdInfo adSourceBase);

    void onItemRemoved(AdErrorInfo error);

    void onScale(float scale, float  penFactor);

    void onRefresh();

    void onReset();
}
