package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.view.MotionEvent;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.lanmelor.ShelfItem2;
import com.lanmelor.ShelfItemTimeoutTask;

/**
 * A book row of the shelf list (a cell in grid mode). While its book downloads it keeps a
 * 60-second timeout armed from the last touch (ShelfItemTimeoutTask).
 */
public class NovelLinearBookShelfItemView extends AbsNovelBookShelfItemView {
    public long lastTouchTime;
    public ShelfItemTimeoutTask timeoutTask;

    public NovelLinearBookShelfItemView(Context context, boolean grid) {
        super(context, grid);
    }

    public long getGid() {
        return item instanceof ShelfItem2 ? ((ShelfItem2) item).gid : -1L;
    }

    /** A download of the book changed state: status is the item status, segStatus the download's. */
    public void updateItemState(int status, int segStatus) {
        if (item instanceof ShelfItem2) {
            ShelfItem2 book = (ShelfItem2) item;
            book.status = status;
            if (status == 0) {
                book.progress = 100;
            }
            refresh();
        }
        if (status == 1) {
            scheduleNextTimeout(this, lastTouchTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastTouchTime = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timeoutTask != null) {
            removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    public static long getLastTouchTime(NovelLinearBookShelfItemView view) {
        return view.lastTouchTime;
    }

    public static void scheduleTimeout(NovelLinearBookShelfItemView view, long delayMs, long timestamp) {
        if (view.timeoutTask != null) {
            view.removeCallbacks(view.timeoutTask);
        }
        view.timeoutTask = new ShelfItemTimeoutTask(view, timestamp);
        view.postDelayed(view.timeoutTask, delayMs);
    }

    public static void scheduleNextTimeout(NovelLinearBookShelfItemView view, long timestamp) {
        scheduleTimeout(view, 60000L, timestamp);
    }
}
