package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Records a book title as a host event, at most once per 3-second window.
 */
public class ThrottledStatsTask implements Runnable {
    public final BookShelfData shelf;
    public final BookItem2 book;

    public ThrottledStatsTask(BookShelfData shelf, BookItem2 book) {
        this.shelf = shelf;
        this.book = book;
    }

    @Override
    public void run() {
        // a repeat within 3 s is skipped and keeps the timestamp
        if (System.currentTimeMillis() - NovelBookShelfTab.lastStatsTime >= 3000) {
            NovelBookShelfTab.lastStatsTime = System.currentTimeMillis();
            AppContext.getInstance().recordEvent(shelf.tab.getContext(), book.getTitle());
        }
    }
}
