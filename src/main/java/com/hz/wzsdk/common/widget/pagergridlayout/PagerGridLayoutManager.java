package com.hz.wzsdk.common.widget.pagergridlayout;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, filled row by row, the pages side by side
 * (HORIZONTAL) or one below the other (VERTICAL), and tells a listener the page count and the
 * page that settles.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private int mOffsetX;
    private int mOffsetY;
    private int mPageCount = -1;
    private int mPageIndex = -1;
    private PageListener mPageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOrientation = orientation;
    }

    public void setPageListener(PageListener listener) {
        mPageListener = listener;
        if (listener != null && mPageCount >= 0) {
            listener.onPageSizeChanged(mPageCount);
            listener.onPageSelect(Math.max(0, mPageIndex));
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int onePage() {
        return mRows * mColumns;
    }

    private int pageSize() {
        return mOrientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    private int offset() {
        return mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
    }

    private Rect itemRect(int position) {
        int page = position / onePage();
        int index = position % onePage();
        int itemW = pageWidth() / mColumns;
        int itemH = pageHeight() / mRows;
        int left = (index % mColumns) * itemW;
        int top = (index / mColumns) * itemH;
        if (mOrientation == HORIZONTAL) {
            left += page * pageWidth();
        } else {
            top += page * pageHeight();
        }
        return new Rect(left, top, left + itemW, top + itemH);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout() || pageWidth() <= 0 || pageHeight() <= 0) {
            return;
        }
        int count = getItemCount();
        setPageCount(count == 0 ? 0 : (count + onePage() - 1) / onePage());
        int max = Math.max(0, (mPageCount - 1) * pageSize());
        mOffsetX = Math.min(mOffsetX, mOrientation == HORIZONTAL ? max : 0);
        mOffsetY = Math.min(mOffsetY, mOrientation == VERTICAL ? max : 0);
        fill(recycler);
        setPageIndex(currentPage());
    }

    /** Lays out the items that show in the window at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        Rect window = new Rect(mOffsetX, mOffsetY, mOffsetX + pageWidth(), mOffsetY + pageHeight());
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = itemRect(i);
            if (!Rect.intersects(window, rect)) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + rect.left - mOffsetX;
            int top = getPaddingTop() + rect.top - mOffsetY;
            layoutDecorated(view, left, top, left + rect.width(), top + rect.height());
        }
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int max = Math.max(0, (mPageCount - 1) * pageSize());
        int target = Math.max(0, Math.min(max, offset() + delta));
        int consumed = target - offset();
        if (mOrientation == HORIZONTAL) {
            mOffsetX = target;
        } else {
            mOffsetY = target;
        }
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            setPageIndex(currentPage());
        }
    }

    int currentPage() {
        int size = pageSize();
        return size <= 0 ? 0 : Math.round((float) offset() / size);
    }

    int getOnePageSize() {
        return onePage();
    }

    int getPageCount() {
        return Math.max(0, mPageCount);
    }

    boolean isHorizontal() {
        return mOrientation == HORIZONTAL;
    }

    /** Distance from the current offset to the page of the position. */
    int[] getSnapOffset(int position) {
        Rect page = itemRect(position / onePage() * onePage());
        return mOrientation == HORIZONTAL ? new int[]{page.left - mOffsetX, 0} : new int[]{0, page.top - mOffsetY};
    }

    /** The first attached view of the page nearest the current offset. */
    View findSnapView() {
        int first = currentPage() * onePage();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == first) {
                return child;
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] d = getSnapOffset(targetPosition);
        return new PointF(Integer.signum(d[0]), Integer.signum(d[1]));
    }

    private void setPageCount(int count) {
        if (count != mPageCount) {
            mPageCount = count;
            PagerConfig.log("pages " + count);
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(count);
            }
        }
    }

    private void setPageIndex(int index) {
        if (index != mPageIndex) {
            mPageIndex = index;
            PagerConfig.log("page " + index);
            if (mPageListener != null) {
                mPageListener.onPageSelect(index);
            }
        }
    }
}
