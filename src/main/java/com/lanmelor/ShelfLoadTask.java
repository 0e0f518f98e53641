package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

public class ShelfLoadTask implements Runnable {
    public final NovelBookShelfTab tab;

    public ShelfLoadTask(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        NovelBookShelfTab.getContext(this.tab);
        // When offline the list header is hidden and the refresh header reset, and the task stops.
        if (!HashUtils.isNetworkConnected()) {
            NovelBookShelfTab.hideListHeaderStatic(this.tab);
            NovelBookShelfTab.updateRefreshHeaderStatic(this.tab, false, null);
            return;
        }
        NovelBookShelfTab.refreshDataStatic(this.tab);
    }
}
