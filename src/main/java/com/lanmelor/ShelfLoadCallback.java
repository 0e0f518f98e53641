package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Hands the synced shelf to the bookshelf tab (initShelf when the whole shelf was fetched).
 */
public class ShelfLoadCallback implements ResultCallback<ContentBean> {
    public final NovelBookShelfTab tab;
    public final boolean fetchAll;

    public ShelfLoadCallback(NovelBookShelfTab tab, boolean fetchAll) {
        this.tab = tab;
        this.fetchAll = fetchAll;
    }

    @Override
    public void onResult(ContentBean result) {
        NovelBookShelfTab.handleRefreshSuccess(tab, result, fetchAll);
    }
}
