package com.lanmelor;

/** Follows an edge swipe in progress: the finger's height and the swipe's fraction of its range. */
public interface SwipeProgressListener {
    void onChanged(boolean isLeft, int y);

    void onAlphaChanged(boolean isLeft, float alpha);
}
