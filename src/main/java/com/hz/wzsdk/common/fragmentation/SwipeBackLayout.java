package com.hz.wzsdk.common.fragmentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;

import com.lanmelor.SupportDelegateHost;

/**
 * Swipe-back for a fragment page: the page view (attachTo) can be dragged to the right from the
 * left edge; let go past a third of the width (or flung), it slides out and the fragment is
 * popped, otherwise it slides back. A shadow runs along its left side while it moves.
 */
public class SwipeBackLayout extends FrameLayout {
    /** How far from the left edge a drag may start: the whole width, the default edge, or half the width. */
    public enum EdgeLevel {
        MAX, MIN, MED
    }

    public final ViewDragHelper dragHelper;
    public final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            new int[]{0x44000000, Color.TRANSPARENT});
    public SupportDelegateHost host;
    public View contentView;
    public boolean enableGesture = true;
    public boolean showShadow = true;
    public float parallaxOffset = 0.33f;
    public int contentLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEdgeLevel(EdgeLevel edgeLevel) {
        int width = getResources().getDisplayMetrics().widthPixels;
        if (edgeLevel == EdgeLevel.MAX) {
            setEdgeLevel(width);
        } else if (edgeLevel == EdgeLevel.MED) {
            setEdgeLevel(width / 2);
        } else {
            setEdgeLevel((int) (20 * getResources().getDisplayMetrics().density));
        }
    }

    /** The width of the left edge where a drag may start, in pixels (ViewDragHelper keeps it private). */
    public void setEdgeLevel(int edgeSize) {
        try {
            java.lang.reflect.Field field = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            field.setAccessible(true);
            field.setInt(dragHelper, edgeSize);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /** How far (a fraction of the width) the page below should lag; kept for it, this layout moves only its own page. */
    public void setParallaxOffset(float offset) {
        parallaxOffset = offset;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void hideShadow() {
        showShadow = false;
        invalidate();
    }

    /** Holds the fragment's page view. */
    public void attachTo(SupportDelegateHost host, View view) {
        this.host = host;
        this.contentView = view;
        addView(view);
    }

    /** Slides the page out to the right; the fragment is popped once it is out. */
    public void scrollToFinish() {
        if (contentView != null && dragHelper.smoothSlideViewTo(contentView, getWidth(), 0)) {
            postInvalidateOnAnimation();
        } else {
            finish();
        }
    }

    public final void finish() {
        if (host instanceof SupportFragment) {
            ((SupportFragment) host).pop();
        } else if (host instanceof Fragment && ((Fragment) host).isAdded()) {
            ((Fragment) host).getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableGesture && contentView != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (showShadow && child == contentView && contentLeft > 0) {
            int width = (int) (12 * getResources().getDisplayMetrics().density);
            shadow.setBounds(child.getLeft() - width, child.getTop(), child.getLeft(), child.getBottom());
            shadow.draw(canvas);
        }
        return result;
    }

    public final class DragCallback extends ViewDragHelper.Callback {
        public boolean finished;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(0, left));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child == contentView ? 1 : 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            invalidate();
            if (!finished && changedView.getWidth() > 0 && left >= changedView.getWidth()) {
                finished = true;
                finish();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean out = xvel > 0 || releasedChild.getLeft() > releasedChild.getWidth() / 3;
            dragHelper.settleCapturedViewAt(out ? releasedChild.getWidth() : 0, 0);
            invalidate();
        }
    }
}
