package com.baidu.searchbox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Page layout whose top child can be dragged to the right from the left edge. Dragging past a
 * third of the width opens the panel (the page underneath shows); the slide listener is told of
 * every offset, of the open and of the close.
 */
public class NovelSlidingPaneLayout extends FrameLayout {

    /** Slide callbacks. */
    public interface d {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    public final ViewDragHelper dragHelper;
    public d panelSlideListener;
    public Drawable shadowDrawable;
    public boolean shadowEnabled = true;
    public int sliderFadeColor;
    public Activity activity;
    public float slideOffset;
    public View slideableView;

    public NovelSlidingPaneLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        setWillNotDraw(false);
    }

    public void setPanelSlideListener(d listener) {
        panelSlideListener = listener;
    }

    public void setShadowDrawable(Drawable drawable) {
        shadowDrawable = drawable;
    }

    public void setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
        invalidate();
    }

    public void setSliderFadeColor(int color) {
        sliderFadeColor = color;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /** Whether a slide may start now. */
    public boolean canSlide(MotionEvent ev) {
        return getChildCount() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide(ev)) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSlide(ev)) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (shadowEnabled && shadowDrawable != null && slideableView != null && slideOffset > 0) {
            int right = slideableView.getLeft();
            shadowDrawable.setBounds(right - shadowDrawable.getIntrinsicWidth(), slideableView.getTop(), right, slideableView.getBottom());
            shadowDrawable.draw(canvas);
        }
    }

    public void dispatchSlide(View panel, int left) {
        slideOffset = getWidth() == 0 ? 0 : (float) left / getWidth();
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(panel, slideOffset);
        }
        invalidate();
    }

    public class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getChildAt(getChildCount() - 1) && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (getChildCount() > 0) {
                dragHelper.captureChildView(getChildAt(getChildCount() - 1), pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            slideableView = capturedChild;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchSlide(changedView, left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = xvel > 0 || releasedChild.getLeft() > getWidth() / 3;
            dragHelper.settleCapturedViewAt(open ? getWidth() : 0, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && slideableView != null && panelSlideListener != null) {
                if (slideableView.getLeft() >= getWidth() && getWidth() > 0) {
                    panelSlideListener.onPanelOpened(slideableView);
                } else if (slideableView.getLeft() == 0) {
                    panelSlideListener.onPanelClosed(slideableView);
                }
            }
        }
    }
}
