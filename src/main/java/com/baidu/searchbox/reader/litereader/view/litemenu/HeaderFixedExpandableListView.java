package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose open group's title stays pinned at the top while its chapters scroll;
 * at the group's last row the next group's title pushes it up.
 */
public class HeaderFixedExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /** The adapter side of the pinned title. */
    public interface HeaderAdapter {
        /** 0: on a closed group's row (no pinned title), 1: inside an open group, 2: on its last row. */
        int resolveChildType(int groupPosition, int childPosition);

        /** Shows the group's title in the pinned view. */
        void bindSearchResultView(View header, int groupPosition, int childPosition, int alpha);
    }

    public View headerView;
    public boolean headerVisible;
    public int headerWidth;
    public int headerHeight;

    public HeaderFixedExpandableListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public HeaderFixedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (view != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /** Places and binds the pinned title for the row at the top of the list. */
    public void configureHeaderView(int position) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (headerView == null || !(adapter instanceof HeaderAdapter)) {
            return;
        }
        long packed = getExpandableListPosition(position);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        if (group < 0) {
            headerVisible = false;
            return;
        }
        HeaderAdapter headerAdapter = (HeaderAdapter) adapter;
        int state = headerAdapter.resolveChildType(group, child);
        if (state == 0) {
            headerVisible = false;
            return;
        }
        int y = 0;
        if (state == 2) {
            View first = getChildAt(0);
            int rowBottom = first == null ? headerHeight : first.getBottom();
            y = rowBottom < headerHeight ? rowBottom - headerHeight : 0;
        }
        headerAdapter.bindSearchResultView(headerView, group, child, 255);
        if (headerView.getTop() != y) {
            headerView.layout(0, y, headerWidth, headerHeight + y);
        }
        headerVisible = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeaderView(firstVisibleItem);
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
