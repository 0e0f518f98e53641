/*
 * Abstract callback that receives a progress value and bounds in top, left, right, bottom order.
 */
package com.lanmelor;

public abstract class ViewportCallback
{
    public abstract void onProgress(int progress);
    public abstract void onBoundsChanged(int top, int left, int right, int bottom);
}
