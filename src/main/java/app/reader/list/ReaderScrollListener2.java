/*
 * Drives paging from scroll deltas: an upward scroll while the list sits at its top calls loadUp,
 * a downward scroll near the end calls loadMore, and any scroll of at least 8 also asks the
 * reader's attached helper to refresh.
 */
package app.reader.list;

import com.lanmelor.BookLookup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

/**
 * 阅读列表的滑动监听
 * <p>
 * 滑动到顶部时向上加载，接近底部时加载更多
 */
public class ReaderScrollListener2 extends EndlessScrollListener {


    public final LiteReaderView readerView;

    public ReaderScrollListener2(LiteReaderView rv, boolean enabled) {
        super(enabled);
        readerView = rv;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 滑动距离达到8才处理
        if (null != recyclerView && recyclerView.getAdapter() != null && recyclerView.getLayoutManager() != null && Math.abs(dy) >= 8) {
            boolean isUp = dy < 0 && BookLookup.isAtTop(recyclerView);
            if (isUp) {
                loadUp();
            } else {
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastVisiblePosition = BookLookup.getLastVisiblePosition(recyclerView.getLayoutManager());
                // Example with 20 items: when enabled, loading starts once the last visible
                // position reaches 18, otherwise once it reaches 16.
                int minThresh = enabled ? 1 : 3;
                boolean isDown = dy > 0 && itemCount > 0 && lastVisiblePosition + minThresh >= itemCount - 1;
                if (isDown) {
                    loadMore();
                }
            }

        }
        // This runs even when the adapter or layout manager is missing.
        if (Math.abs(dy) >= 8) {
            LiteReaderView.getAttachedHelper(readerView).refresh();
        }
    }
}
