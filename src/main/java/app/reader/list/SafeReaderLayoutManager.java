/*
 * A linear layout manager that hands every visible page to the reader's prefetchPage after each
 * completed layout, and refuses vertical scrolling while the reader reports its scroll as locked.
 */
package app.reader.list;

import com.lanmelor.BookLookup;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.model.CommentItem;

/**
 * 布局完成后，把屏幕上可见的每一项通知给阅读视图
 **/
public class SafeReaderLayoutManager extends LiteReaderView.LinearLayoutManagerSafe {


    public final LiteReaderView readerView;

    public SafeReaderLayoutManager(LiteReaderView rv, Context context) {
        super(context);
        this.readerView = rv;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int firstVisiblePosition = BookLookup.getLayoutManagerPosition(this);
        int lastVisiblePosition = BookLookup.getLastVisiblePosition(this);
        // A negative first or last position ends the pass without fetching anything.
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0) {
            return;
        }
        // Both ends are inclusive, so a screen showing positions 4 to 6 prefetches three pages.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            CommentItem item = LiteReaderView.getAdapter(readerView).getPageAt(i);
            LiteReaderView.prefetchPage(readerView, item);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return !LiteReaderView.isScrollLocked(readerView);
    }
}
