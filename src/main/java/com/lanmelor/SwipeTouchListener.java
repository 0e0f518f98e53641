/*
 * Turns raw touch events into edge-swipe signals. A press within the edge width of an enabled side
 * starts tracking; each move then reports an alpha ratio and the raw Y to the progress listener.
 * On release, a swipe that reached the threshold is reported to the callback, progress is reset to
 * 0 and tracking ends. setup must run before the first touch, because onTouch reads swipeConfig
 * without a null check.
 */
package com.lanmelor;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public class SwipeTouchListener implements SwipeGestureHandler {
    public SwipeCallback callback;
    public SwipeProgressListener delegate;
    public SwipeConfig swipeConfig;
    /**
     * At most one of the two flags is set by a press; both are cleared on release or cancel.
     */
    public boolean startedFromLeft = false;
    public boolean startedFromRight = false;
    /**
     * Holds the absolute horizontal distance, so moving back toward the edge lowers it.
     */
    public float deltaX = 0;
    public float startX = 0;

    @Override
    public SwipeGestureHandler setup(@NonNull SwipeConfig config, @NonNull SwipeCallback callback
            , @NonNull SwipeProgressListener delegate) {
        this.swipeConfig = config;
        this.callback = callback;
        this.delegate = delegate;
        return this;
    }

    @Override
    public void dispatchMove(boolean isLeft, int y) {
        // A missing listener makes both dispatch methods silently do nothing.
        if (this.delegate != null) {
            this.delegate.onChanged(isLeft, y);
        }
    }

    @Override
    public void dispatchProgress(boolean isLeft, float alpha) {
        if (this.delegate != null) {
            this.delegate.onAlphaChanged(isLeft, alpha);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录我们从何处开始手势。
                this.startX = event.getRawX();
                this.deltaX = 0;
                // The left edge is checked first. With edge width 40 and screen width 1080, a
                // press at x=30 starts from the left and one at x=1050 (≥1040) from the right.
                if (swipeConfig.isLeftSwipeEnabled() && this.startX <= swipeConfig.getEdgeWidth()) {
                    this.startedFromLeft = true;
                } else if (swipeConfig.isRightSwipeEnabled() &&
                        this.startX >= (swipeConfig.getScreenWidth() - swipeConfig.getEdgeWidth())
                    ) {
                    this.startedFromRight = true;
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手势结束：从边缘开始且水平移动达到阈值时通知回调。

                if (event.getAction() == MotionEvent.ACTION_UP &&
                        (this.startedFromLeft || this.startedFromRight) &&
                        this.deltaX / swipeConfig.getSwipeRange() >=
                                swipeConfig.getSwipeThreshold()) {
                    if (this.callback != null) {
                        this.callback.onSwiped(this.startedFromLeft ? 0 : 1);
                    }
                }
                //重置
                if (swipeConfig.isLeftSwipeEnabled() && this.startedFromLeft) {
                    dispatchProgress(true, 0);
                } else if (swipeConfig.isRightSwipeEnabled() && this.startedFromRight) {
                    dispatchProgress(false, 0);
                }
                this.startedFromLeft = false;
                this.startedFromRight = false;

                break;

            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless the press started at an enabled edge.
                if (this.startedFromLeft || this.startedFromRight) {
                    // 处于滑动模式。计算水平距离的绝对值，以获得动画量。

                    this.deltaX = Math.abs(event.getRawX() - this.startX);
                    // 检查水平移动是否仍在阈值以内
                    if (this.deltaX /
                            swipeConfig.getSwipeRange() <=
                            swipeConfig.getSwipeThreshold()) {
                        // Progress is sent only while the ratio is at most the threshold, so
                        // reported alpha stops rising past it, while the Y position below is sent
                        // on every move.
                        if (swipeConfig.isLeftSwipeEnabled() && this.startedFromLeft) {
                            dispatchProgress(true, this.deltaX / swipeConfig.getSwipeRange());
                        } else if (swipeConfig.isRightSwipeEnabled() && this.startedFromRight) {
                            dispatchProgress(false, this.deltaX / swipeConfig.getSwipeRange());
                        }

                    }
                    if (swipeConfig.isLeftSwipeEnabled() && this.startedFromLeft) {
                        dispatchMove(true, (int) event.getRawY());
                    } else if (swipeConfig.isRightSwipeEnabled() && this.startedFromRight) {
                        dispatchMove(false, (int) event.getRawY());
                    }
                }
                break;
        }

        // A tracked press returns true so the view keeps receiving the gesture. After release both
        // flags are false, so ACTION_UP itself returns false.
        return this.startedFromLeft || this.startedFromRight;
    }

}
