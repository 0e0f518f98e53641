package com.lanmelor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import novel.novel.operate.recommend.recommend.model.model.RecommendBookItem;
import novel.sdk.base.ui.widget.recommend.model.AdItem;

/**
 * The recommended books shown between reader pages: books shown by slot (cachedItems), books
 * waiting to be shown (pendingItems), filled page by page from the "recommend" request.
 */
public class BookRecommendPool {
    public Map<String, RecommendBookItem> cachedItems = new HashMap<>();
    public List<RecommendBookItem> pendingItems = new ArrayList<>();
    /** Loading starts again once fewer than prefetchCount + 3 books wait. */
    public int prefetchCount = 2;
    public String bookId;
    public int page = 1;
    public boolean loading;

    public synchronized void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        RecommendRequest request = new RecommendRequest(bookId == null ? "" : bookId, page);
        request.cache = new ResultCallback<List<AdItem>>() {
            @Override
            public void onLoadSuccess(List<AdItem> books) {
                synchronized (BookRecommendPool.this) {
                    if (books != null) {
                        for (AdItem book : books) {
                            if (book != null) {
                                pendingItems.add(new RecommendBookItem(book));
                            }
                        }
                        page++;
                    }
                    loading = false;
                }
            }

            @Override
            public void onLoadError() {
                synchronized (BookRecommendPool.this) {
                    loading = false;
                }
            }
        };
        if (!request.start()) {
            loading = false;
        }
    }
}
