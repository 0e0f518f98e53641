package com.lanmelor;

/** Told when an edge swipe completes: 0 from the left edge, 1 from the right. */
public interface SwipeCallback {
    void onSwiped(int edge);
}
