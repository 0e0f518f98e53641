package com.lanmelor;

import android.view.View;

/** Edge-swipe handling of a page's touches: set up once, then reports moves and progress. */
public interface SwipeGestureHandler extends View.OnTouchListener {
    SwipeGestureHandler setup(SwipeConfig config, SwipeCallback callback, SwipeProgressListener delegate);

    void dispatchMove(boolean isLeft, int y);

    void dispatchProgress(boolean isLeft, float alpha);
}
