package com.lanmelor;

/** Which edges start a swipe, how wide they are, and how far a swipe must go (a fraction of its range). */
public interface SwipeConfig {
    boolean isLeftSwipeEnabled();

    boolean isRightSwipeEnabled();

    int getEdgeWidth();

    int getScreenWidth();

    float getSwipeRange();

    float getSwipeThreshold();
}
