/*
 * Starts the shimmer again, after a reset, on each global layout pass of a ShimmerFrameLayout.
 */
package com.lanmelor;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.ui.ShimmerFrameLayout;

public class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShimmerFrameLayout layout;

    public ShimmerLayoutListener(ShimmerFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // The started flag is read before resetAll clears the state, so a shimmer that was
        // running, or one set to auto-start, is started again after the reset.
        boolean widthChanged = ShimmerFrameLayout.isAnimationStarted(layout);
        ShimmerFrameLayout.resetAll(layout);
        if (ShimmerFrameLayout.isAutoStart(layout) || widthChanged) {
            layout.startShimmerAnimation();
        }
    }
}
