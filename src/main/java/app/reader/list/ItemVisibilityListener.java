/*
 * Works out which list positions entered or left the visible range and calls the abstract show and
 * hide hooks for each one. The range from the last dispatch is kept in visibleRange; each dispatch
 * reads the current first and last visible positions, stores them, and walks only the positions
 * that changed at either end. Dispatch runs when scrolling settles to idle, and on the first
 * onScrolled after refresh().
 */
package app.reader.list;

import com.lanmelor.BookLookup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmelor.AppLog2;

/**
 * 列表item显示/隐藏变化检测：
 * 比较前后两次的可见范围，离开可见范围的item调用onItemViewHide，进入可见范围的item调用onItemViewShow
 */
public abstract class ItemVisibilityListener extends RecyclerView.OnScrollListener {


    public abstract void onItemViewShow(int adapterPosition, View itemView, int dx);

    public abstract void onItemViewHide(int adapterPosition, View itemView, int dx);

    /**
     * Set by refresh() and cleared by the next onScrolled, so one refresh yields at most one
     * dispatch.
     */
    public boolean pendingRefresh;
    /**
     * 当前可见范围首尾的adapterPosition
     */
    public int[] visibleRange = new int[2];

    /** Asks for one visibility dispatch on the next scroll callback. */
    public void refresh() {
        pendingRefresh = true;
    }

    public ItemVisibilityListener(RecyclerView rv) {
        // With no RecyclerView or layout manager the starting range stays {0, 0}.
        if (rv == null || rv.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        int leftTopPos = BookLookup.getLayoutManagerPosition(lm);
        int rightBottomPos = BookLookup.getLastVisiblePosition(lm);

        visibleRange[0] = leftTopPos;
        visibleRange[1] = rightBottomPos;

    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (pendingRefresh) {
            pendingRefresh = false;
            dispatchVisibilityChange(recyclerView, 0);
        }
    }

    /**
     * 滑动状态变化回调
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //不论是用户手动上下滑动列表导致变化
            //还是fling之类的导致变化
            dispatchVisibilityChange(recyclerView, newState);
        }

    }


    /**
     * 根据可见范围的变化分发item的显示/隐藏事件
     */
    public final void dispatchVisibilityChange(RecyclerView rv, int dx) {
        AppLog2.log("ItemViewVisibleChangeListener", "dispatchShowOrHideEvent");
        if (rv == null || rv.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        int leftTopPos = BookLookup.getLayoutManagerPosition(lm);
        int rightBottomPos = BookLookup.getLastVisiblePosition(lm);
        // A positive difference means that edge moved to higher positions. Example: old [3, 6] and
        // new [5, 8] give dif 2 and difEnd 2, so 3 and 4 are hidden and 7 and 8 shown; the reverse
        // move shows 3, 4 and hides 7, 8.
        int dif = leftTopPos - visibleRange[0];
        int difEnd = rightBottomPos - visibleRange[1];

        int oldRightBottomPos = visibleRange[1];
        int oldLeftTopPos = visibleRange[0];

        visibleRange[0] = leftTopPos;
        visibleRange[1] = rightBottomPos;

        int start = oldLeftTopPos;
        int end = leftTopPos;
        if (dif > 0) {
            //wipe up, visible region moves from top to bottom
            for (int i = Math.max(0, start); i < Math.min(end, oldRightBottomPos + 1); i++) {
                AppLog2.log("ItemViewVisibleChangeListener", "wipe up, visible region moves from top to bottom" + ", view hide pos:" + i);
                // findViewByPosition can return null for a position no longer laid out, so hooks
                // must accept a null view.
                onItemViewHide(i, lm.findViewByPosition(i), dx);
            }
        }
        if (difEnd > 0) {
            // Starting no lower than the new first position keeps items that left above from being
            // shown; in the [0, 2] to [10, 12] case this shows 10 to 12.
            for (int i = Math.max(0, Math.max(oldRightBottomPos + 1, leftTopPos)); i <= rightBottomPos; i++) {
                AppLog2.log("ItemViewVisibleChangeListener", "wipe up, visible region moves from top to bottom" + ", view show pos:" + i);
                onItemViewShow(i, lm.findViewByPosition(i), dx);
            }
        }
        if (dif < 0) {
            // wipe down, visible region moves from bottom to top
            for (int i = Math.max(0, leftTopPos); i < Math.min(oldLeftTopPos, rightBottomPos + 1); i++) {
                AppLog2.log("ItemViewVisibleChangeListener", "wipe down, visible region moves from bottom to top" + ",view show pos:" + i);
                onItemViewShow(i, lm.findViewByPosition(i), dx);
            }
        }
        if (difEnd < 0) {
            for (int i = Math.max(0, Math.max(rightBottomPos + 1, oldLeftTopPos)); i <= oldRightBottomPos; i++) {
                AppLog2.log("ItemViewVisibleChangeListener", "wipe down, visible region moves from bottom to top" + ", view hide pos:" + i);
                onItemViewHide(i, lm.findViewByPosition(i), dx);
            }
        }
    }


}
