/*
 * Wraps a fragment's content in a SwipeBackLayout so that the fragment can be dismissed by
 * swiping. The constructor keeps the host both as a Fragment and as a SupportDelegateHost.
 * onCreate must run first, because initLayout creates the layout and every setter except
 * scrollToFinish uses it without a null check. attachToView then gives the content view to the
 * layout and returns the layout as the view to show. bindSupportDelegate tells the host's delegate
 * which view is swiped.
 */
package com.lanmelor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hz.wzsdk.common.fragmentation.SwipeBackLayout;

/**
 * 滑动返回帮助类
 */
public class SwipeBackHelper {

    public Fragment fragment;
    public SupportDelegateHost supportFragment;
    public SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(SupportDelegateHost supportFragment) {
        // A null argument fails the first instanceof, so it also throws.
        if (!(supportFragment instanceof Fragment) || !(supportFragment instanceof SupportDelegateHost)) {
            throw new RuntimeException("Must extends Fragment and implements ISupportFragment!");
        }
        this.fragment = (Fragment) supportFragment;
        this.supportFragment = (SupportDelegateHost) supportFragment;

    }

    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        swipeBackLayout.setEdgeLevel(edgeLevel);
    }

    public final void initLayout() {
        // With no context at creation time, no layout is made and swipeBackLayout stays null for
        // every later call.
        if (fragment.getContext() == null) return;
        swipeBackLayout = new SwipeBackLayout(fragment.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        swipeBackLayout.setLayoutParams(params);
        swipeBackLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setParallaxOffset(@FloatRange(from = 0.0f, to = 1.0f) float offset) {
        swipeBackLayout.setParallaxOffset(offset);
    }

    public void setEnableGesture(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public void scrollToFinish(final boolean floating) {
        // Does nothing unless floating is true and the layout has been created.
        if (floating) {
            if (swipeBackLayout != null) {
                swipeBackLayout.scrollToFinish();
            }
        }
    }

    public void hideShadow() {
        swipeBackLayout.hideShadow();
    }

    public void setEdgeLevel(int edgeLevel) {
        swipeBackLayout.setEdgeLevel(edgeLevel);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        initLayout();
    }

    public void bindSupportDelegate(View view, @Nullable Bundle savedInstanceState) {
        // When given the wrapping layout, its first child, the content, becomes the swipe view;
        // any other view is used as it is.
        if (view instanceof SwipeBackLayout) {
            View childView = ((SwipeBackLayout) view).getChildAt(0);
            SupportDelegate supportDelegate = supportFragment.getSupportDelegate();
            supportDelegate.setSwipeView(childView);
        } else {
            SupportDelegate supportDelegate = supportFragment.getSupportDelegate();
            supportDelegate.setSwipeView(view);
        }
    }

    public View attachToView(View view) {
        swipeBackLayout.attachTo(supportFragment, view);
        return swipeBackLayout;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

}
