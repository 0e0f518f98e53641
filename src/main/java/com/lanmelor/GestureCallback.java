/*
 * Receives taps, resets, scroll deltas, state changes and error events.
 */
package com.lanmelor;

public interface GestureCallback {
    void onTap();
    void onReset();
    void onScroll(float dx, float dy);
    void onStateChange(HzAdInfo info);
    void onEvent(AdErrorInfo event);
}
