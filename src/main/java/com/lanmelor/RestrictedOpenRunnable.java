package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Opens a shelf book while the voice player speaks (NovelTtsHelper.isRestricted): off the main
 * thread the voice is released (the player forgets its book) and the book's record read, then the reader opens it.
 */
public class RestrictedOpenRunnable implements Runnable {
    public final NovelBookShelfTab tab;
    public final ShelfItem2 item;

    public RestrictedOpenRunnable(NovelBookShelfTab tab, ShelfItem2 item) {
        this.tab = tab;
        this.item = item;
    }

    @Override
    public void run() {
        NovelTtsHelper.release();
        PlayerState.getInstance().clear();
        final AdSourceBase book = BookDatabase.getInstance().findByGid(String.valueOf(item.gid));
        if (!(book instanceof BookEntry)) {
            return;
        }
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                NovelBookShelfTab.openNovelReaderFromTab(tab, (BookEntry) book);
            }
        });
    }
}
