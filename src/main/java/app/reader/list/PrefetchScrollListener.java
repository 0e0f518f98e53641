/*
 * On every scroll, asks LiteReaderView to prefetch the adapter page at each position from the
 * first to the last visible one.
 */
package app.reader.list;

import com.lanmelor.BookLookup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.model.CommentItem;

public class PrefetchScrollListener extends RecyclerView.OnScrollListener {

    public final LiteReaderView readerView;

    public PrefetchScrollListener(LiteReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int first = BookLookup.getLayoutManagerPosition(layoutManager);
        int last = BookLookup.getLastVisiblePosition(layoutManager);

        // Either position being negative skips the whole pass.
        if (first < 0 || last < 0) {
            return;
        }

        // Both ends are inclusive, so a single visible item, first == last, still gets one
        // prefetch.
        for (int i = first; i <= last; i++) {

            CommentItem item = LiteReaderView.getAdapter(readerView).getPageAt(i);
            LiteReaderView.prefetchPage(readerView, item);
        }
    }
}
