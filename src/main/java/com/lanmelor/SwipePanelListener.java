package com.lanmelor;

import android.content.res.Configuration;
import android.view.View;

import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

import app.base.SwipeBackActivity;

/**
 * Slide listener of a SwipeBackActivity's panel: moves the page beneath with the slide, passes the
 * events on to the page's own left/right listeners and closes the page when the panel opens.
 */
public class SwipePanelListener implements NovelSlidingPaneLayout.d {
    public final SwipeBackActivity activity;
    public final int screenOrientation;

    public SwipePanelListener(SwipeBackActivity activity, int screenOrientation) {
        this.activity = activity;
        this.screenOrientation = screenOrientation;
    }

    public NovelSlidingPaneLayout.d pageListener() {
        return screenOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? SwipeBackActivity.getRightSlideListener(activity) : SwipeBackActivity.getLeftSlideListener(activity);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        View content = activity.getWindow().getDecorView();
        float width = content.getWidth();
        // The page beneath starts a third of the width to the left and follows the slide.
        SwipeBackActivity.applyPanelOffset(activity, -width / 3 * (1 - slideOffset));
        NovelSlidingPaneLayout.d listener = pageListener();
        if (listener != null) {
            listener.onPanelSlide(panel, slideOffset);
        }
    }

    @Override
    public void onPanelOpened(View panel) {
        SwipeBackActivity.applyPanelOffset(activity, 0);
        NovelSlidingPaneLayout.d listener = pageListener();
        if (listener != null) {
            listener.onPanelOpened(panel);
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onPanelClosed(View panel) {
        SwipeBackActivity.applyPanelOffset(activity, 0);
        NovelSlidingPaneLayout.d listener = pageListener();
        if (listener != null) {
            listener.onPanelClosed(panel);
        }
    }
}
