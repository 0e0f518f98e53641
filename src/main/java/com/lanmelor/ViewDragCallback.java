package com.lanmelor;

import android.view.View;

public abstract class ViewDragCallback {
    public int getOrderedChildIndex(int i) {
        return i;
    }

    public void onEdgeDragStarted(int i, int i2) {
    }

    public int getViewHorizontalDragRange(View view2) {
        return 0;
    }

    public int clampViewPositionVertical(View view2, int i, int i2) {
        return 0;
    }

    public boolean onEdgeTouched(int i) {
        return false;
    }

    public abstract int clampViewPositionHorizontal(View view2, int i, int i2);

    public abstract boolean isEnabled();

    public abstract void onViewPositionChanged(View view2, int i, int i2, int i3, int i4);

    public abstract void onViewReleased(View view2, float f, float f2);
}
