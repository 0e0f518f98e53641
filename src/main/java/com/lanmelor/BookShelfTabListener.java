package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Times a shelf mode switch with the bookshelf tab's stat flow (started on start, ended on end).
 */
public class BookShelfTabListener implements LongEventListener {
    public final NovelBookShelfTab bookShelfTab;

    public BookShelfTabListener(NovelBookShelfTab bookShelfTab) {
        this.bookShelfTab = bookShelfTab;
    }

    @Override
    public void onStart(long when) {
        bookShelfTab.startReadFlow();
    }

    @Override
    public void onEnd(long when) {
        bookShelfTab.finishPullRefreshHelper();
    }
}
