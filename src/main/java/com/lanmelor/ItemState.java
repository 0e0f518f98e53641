package com.lanmelor;

import android.os.SystemClock;

/**
 * The state of one queued item; {@link ItemPair} pairs it with its handle. An item is a task for a view (its id) due
 * after a number of frames; its duration runs from start() on.
 */
public class ItemState {
    public Runnable runnable;
    public String viewId;
    public int frameCount;
    public long startTime;

    public ItemState() {
    }

    public ItemState(Runnable runnable, String viewId, int frameCount) {
        this.runnable = runnable;
        this.viewId = viewId;
        this.frameCount = frameCount;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
    }

    /** Milliseconds since start(); 0 before it. */
    public long getDuration() {
        return startTime == 0 ? 0 : SystemClock.uptimeMillis() - startTime;
    }
}
