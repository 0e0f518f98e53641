package com.hz.wzsdk.ui.entity.event;

/**
 * Bus event: the red-dot count of a bottom tab of the earn home changed.
 */
public class EventRedPoint {
    private final int index;
    private final int count;

    public EventRedPoint(int index, int count) {
        this.index = index;
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }
}
