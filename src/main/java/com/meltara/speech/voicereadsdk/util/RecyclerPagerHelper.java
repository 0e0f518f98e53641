/*
 * Turns a RecyclerView with a LinearLayoutManager into a pager that snaps one item at a time, and
 * can block user swipes and hide its indicator. It then swaps in DelegatingLayoutManager, which
 * lays out in the same orientation, makes smooth scrolls decelerate over a fixed time, and
 * forwards accessibility and child-rectangle requests to the original manager. Reflection re-links
 * the original manager to the RecyclerView so that the forwarded calls still have a RecyclerView.
 * If the existing manager is missing or is not a LinearLayoutManager, the exception is caught and
 * printed, and only the snap helper and touch blocking stay in effect.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.listener.TouchInterceptor;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

import java.lang.reflect.Field;

public class RecyclerPagerHelper {

    public static void setupRecyclerPager(Context context, final RecyclerView recyclerView, PageIndicatorView indicatorView, boolean isUserScroll) {
        // When user scrolling is off, the indicator is made INVISIBLE, so it keeps its space, and
        // a TouchInterceptor is added to the item touch listeners.
        if (!isUserScroll) {
            if (indicatorView != null) {
                indicatorView.setVisibility(View.INVISIBLE);
            }
            // 不允许滑动
            recyclerView.addOnItemTouchListener(new TouchInterceptor());
        }
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // 禁止滑动到比边缘还过的位置
        try {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // setLayoutManager detaches the old manager from the RecyclerView, so the reflective
            // re-link below must run after this line or it would be cleared again.
            recyclerView.setLayoutManager(new DelegatingLayoutManager(context, layoutManager));

            // 让原 LayoutManager 仍关联到 RecyclerView，供委托调用使用
            Field mRecyclerViewField = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
            mRecyclerViewField.setAccessible(true);
            mRecyclerViewField.set(layoutManager, recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extends LinearLayoutManager for layout and scrolling, but routes the three overridden
     * non-scroll calls to the wrapped original.
     */
    public static class DelegatingLayoutManager extends LinearLayoutManager {

        public final RecyclerView.LayoutManager originalLayoutManager;

        public DelegatingLayoutManager(Context context, LinearLayoutManager originalLayoutManager) {
            // Keeps the original orientation but always sets reverseLayout to false, whatever the
            // original used.
            super(context, originalLayoutManager.getOrientation(), false);
            this.originalLayoutManager = originalLayoutManager;
        }

        /**
         * The accessibility calls and requestChildRectangleOnScreen go to the original manager,
         * which works only because its mRecyclerView was set by reflection in setupRecyclerPager.
         */
        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, @NonNull AccessibilityNodeInfoCompat info) {
            originalLayoutManager.onInitializeAccessibilityNodeInfo(recycler, state, info);
        }

        @Override
        public boolean performAccessibilityAction(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int action, @Nullable Bundle args) {
            return originalLayoutManager.performAccessibilityAction(recycler, state, action, args);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public int calculateTimeForDeceleration(int dx) {
                            // The deceleration phase always takes (int)(800 * 0.6644) = 531 ms,
                            // whatever the distance dx.
                            return (int) (800 * 0.6644);
                        }

                    };
            // 减慢滚动的速度
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }

        @Override
        public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
            return originalLayoutManager.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
    }
}
