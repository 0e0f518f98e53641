/*
 * Keeps a second view scrolled in step with this horizontal scroll view: every scroll change is
 * copied to the linked view set through setScrollView.
 */
package com.hz.wzsdk.ui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
    public View linkedView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (linkedView != null) {
            // Absolute offsets are copied, so both views end at the same x and y.
            linkedView.scrollTo(x, y);
        }
    }

    public void setScrollView(View v) {
        linkedView = v;
    }

}
