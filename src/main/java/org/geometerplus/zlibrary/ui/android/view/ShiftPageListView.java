package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The list of the page-by-page ("shift") reader. It keeps its own scroll state, set by the touch
 * handling, and tells its scroll listener after a jump to another page.
 */
public class ShiftPageListView extends ListView {
    public int scrollState;
    public AbsListView.OnScrollListener scrollListener;

    public ShiftPageListView(Context context) {
        this(context, null);
    }

    public ShiftPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        super.setOnScrollListener(listener);
        scrollListener = listener;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    /** Reports the visible range to the scroll listener, e.g. after setSelection. */
    public void notifyScrolled() {
        if (scrollListener != null) {
            scrollListener.onScroll(this, getFirstVisiblePosition(), getChildCount(), getCount());
        }
    }
}
