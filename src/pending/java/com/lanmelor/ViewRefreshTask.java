/*
 * Runnable that rebuilds the reader's tail area for its owning BitmapFilter. It first resets the
 * owner's selection and scroll state. Then, if the owner has a tail view and the reader has a
 * layout container, it clears the container. It sizes the container to the tail height, sets a top
 * margin computed from the page bitmap, and moves the tail view into it. Finally it shows the
 * container and schedules the owner's header-state runnable.
 */
package com.lanmelor;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class ViewRefreshTask implements Runnable {
    public final BitmapFilter owner;
    public final FBReader reader;

    public ViewRefreshTask(BitmapFilter controller, FBReader bookReader) {
        this.owner = controller;
        this.reader = bookReader;
    }

    @Override
    public void run() {
        BitmapFilter bitmapFilter = this.owner;
        // These resets come before the early returns, so they happen even when nothing is redrawn.
        bitmapFilter.postSelection = false;
        bitmapFilter.smoothScrollBy = 0;
        if (bitmapFilter.tailView == null) {
            return;
        }
        RelativeLayout container = this.reader.getReaderLayout();
        if (container == null) {
            return;
        }
        container.removeAllViews();
        // The cast requires the container's layout params to be RelativeLayout.LayoutParams,
        // otherwise a ClassCastException is thrown.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        this.owner.tailInfo = this.owner.onBookSwitch(TailAdConfig.getPageBitmap());
        params.height = this.owner.getTailHeight();
        params.setMargins(0, this.owner.drawPages(this.owner.postSelection(TailAdConfig.getPageBitmap())), 0, 0);
        View view = this.owner.tailView;
        // The tail view is detached from an existing RelativeLayout parent first, because
        // Android's addView throws IllegalStateException for a view that already has a parent.
        if (!(view == null || view.getParent() == null || !(this.owner.tailView.getParent() instanceof RelativeLayout))) {
            ((RelativeLayout) this.owner.tailView.getParent()).removeView(this.owner.tailView);
        }
        View view2 = this.owner.tailView;
        if (view2 != null) {
            container.addView(view2);
            container.setVisibility(View.VISIBLE);
            container.setLayoutParams(params);
            Runnable runnable = this.owner.setHeaderState;
            if (runnable != null) {
                // The header-state runnable runs 200 ms later on the tail view's message queue.
                this.owner.tailView.postDelayed(runnable, 200L);
            }
            this.owner.showTail(0);
        }
        // Reached only after both null checks pass, whether or not a tail view was added.
        this.reader.getWindow().setAttributes(this.reader.getWindow().getAttributes());
    }
}
