package com.baidu.searchbox.novel.reader.tts.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the voice player's panel and lets it be dragged down to close. While dragged the panel
 * follows the finger (never above topMinValue); released past a quarter of the height it closes,
 * otherwise it springs back. The listener hears the drag direction (positive down, negative up,
 * 0 at rest) and the close with the offset reached.
 */
public class DragViewLayout extends FrameLayout {
    public interface OnCloseListener {
        boolean canClose();

        void onClose(int threshold, boolean shouldClose);

        void onDrag(int velocity);
    }

    private final int touchSlop;
    private OnCloseListener onCloseListener;
    private int topMinValue;
    private float downY;
    private float lastY;
    private boolean dragging;

    public DragViewLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTopMinValue(int topMinValue) {
        this.topMinValue = topMinValue;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    /** Slides the panel up from the bottom edge. */
    public void show() {
        post(() -> animateOffset(getHeight(), 0));
    }

    private int offset() {
        return -getScrollY();
    }

    private void setOffset(int offset) {
        scrollTo(0, -Math.max(topMinValue, offset));
    }

    private void animateOffset(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(250L);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                && (onCloseListener == null || onCloseListener.canClose())) {
            dragging = true;
            lastY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                setOffset(offset() + (int) dy);
                if (onCloseListener != null) {
                    onCloseListener.onDrag(offset() == 0 ? 0 : (int) Math.signum(dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int offset = offset();
                if (offset > getHeight() / 4 && onCloseListener != null && onCloseListener.canClose()) {
                    onCloseListener.onClose(offset, true);
                } else {
                    animateOffset(offset, 0);
                    if (onCloseListener != null) {
                        onCloseListener.onDrag(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
