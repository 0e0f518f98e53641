/*
 * A global-layout listener, registered in the constructor, measures the visible display frame
 * after each layout pass. When that height has changed, it sets the content child's layout height
 * and requests a new layout. The listener holds the instance, so callers of assist need not keep a
 * reference.
 */
package com.lanmelor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
   Resizes the activity's content view to the visible window area when that area
   is smaller than the root view by more than a quarter, e.g. while the soft keyboard is shown.
 */
public class WindowResizeFixer {
    /**
     * Starts at 0, so the first layout pass applies a height unless the visible height is itself
     * 0.
     */
    public int previousHeight;
    public View contentView;
    public FrameLayout.LayoutParams layoutParams;

    public static void assist(Activity activity) {
	new WindowResizeFixer(activity);
    }
    
    public WindowResizeFixer(Activity activity) {
	FrameLayout content = (FrameLayout)activity.findViewById(android.R.id.content);
	
	// The first child of the android.R.id.content frame is the view that gets resized.
	contentView = content.getChildAt(0);
	contentView.getViewTreeObserver().addOnGlobalLayoutListener(
								    new ViewTreeObserver.OnGlobalLayoutListener() {
									@Override
									public void onGlobalLayout() {
									    handleLayout(WindowResizeFixer.this);
									}
								    });
	// The same params object is changed on every resize; the cast assumes the child sits in a
	// FrameLayout.
	layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void handleLayout(WindowResizeFixer that) {
	that.resizeContent();
    }

    public final void resizeContent() {
	int height = this.computeUsableHeight();
	// Skipping unchanged heights also stops the requestLayout below from retriggering this
	// listener without end.
	if (height != previousHeight) {
	    int heightLimit = this.contentView.getRootView().getHeight();
	    int heightDiff = heightLimit - height;
	    // Example: with a root of 2000 px and a visible height of 1200, the difference is 800,
	    // which exceeds 500, so the height becomes 1200. With a visible height of 1900, the
	    // difference of 100 restores the full 2000.
	    if (heightDiff > heightLimit / 4) {
		layoutParams.height = heightLimit - heightDiff;
	    } else {
		layoutParams.height = heightLimit;
	    }
	    
	    this.contentView.requestLayout();
	    previousHeight = height;
	}
	
    }

    public final int computeUsableHeight() {
	Rect frame = new Rect();
	this.contentView.getWindowVisibleDisplayFrame(frame);
	// Visible window height in pixels, which shrinks while the soft keyboard covers part of the
	// window.
	return frame.bottom - frame.top;
    }
}
