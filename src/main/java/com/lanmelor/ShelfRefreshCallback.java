package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Ends the bookshelf tab's pull-to-refresh when the shelf sync failed (a successful sync updates
 * the header with its count of new books through BookShelfUpdateHandler).
 */
public class ShelfRefreshCallback implements ResultCallback<ContentBean> {
    public final NovelBookShelfTab tab;

    public ShelfRefreshCallback(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onFinished() {
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                NovelBookShelfTab.updateRefreshHeaderStatic(tab, false, null);
            }
        });
    }
}
