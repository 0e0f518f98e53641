package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Forwards long-event start and end timestamps to the bookshelf tab's stat timing.
 */
public class BookShelfTabListener implements LongEventListener {
    public final NovelBookShelfTab bookShelfTab;

    public BookShelfTabListener(NovelBookShelfTab bookShelfTab) {
        this.bookShelfTab = bookShelfTab;
    }

    @Override
    public void onStart(long when) {
        bookShelfTab.startStat(when);
    }

    @Override
    public void onEnd(long when) {
        bookShelfTab.endStat(when);
    }
}
