package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Pushes a book title to the page bitmap, at most once per 3-second window.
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
        // a repeat within 3 s is skipped and clears the timestamp
        if (System.currentTimeMillis() - NovelBookShelfTab.MGGtdƙMGGtdၦƙ >= 3000) {
            NovelBookShelfTab.MGGtdƙMGGtdၦƙ = System.currentTimeMillis();
            AppContext.getPageBitmap().setProgress(shelf.items.getPageBitmap(), book.getTitle());
        } else {
            // Resetting to 0 makes the next run pass the check, so rapid repeats alternate between
            // running and being skipped.
            NovelBookShelfTab.MGGtdƙMGGtdၦƙ = 0;
        }
    }
}
