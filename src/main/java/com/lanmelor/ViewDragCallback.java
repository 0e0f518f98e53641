/*
 * Base callback for dragging a child view. Subclasses must clamp the horizontal position, say
 * whether dragging is enabled, and handle moves and release, while the defaults keep the child
 * order, pin the vertical position to 0, give no horizontal range and ignore edge touches.
 */
package com.lanmelor;

import android.view.View;

public abstract class ViewDragCallback {
    public int getOrderedChildIndex(int index) {
        return index;
    }

    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
    }

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int clampViewPositionVertical(View child, int top, int dy) {
        return 0;
    }

    public boolean onEdgeTouched(int edgeFlags) {
        return false;
    }

    public abstract int clampViewPositionHorizontal(View child, int left, int dx);

    public abstract boolean isEnabled();

    public abstract void onViewPositionChanged(View changedView, int left, int top, int dx, int dy);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);
}
