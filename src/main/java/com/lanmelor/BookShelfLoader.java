package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.util.List;

public class BookShelfLoader implements Runnable {
    public final NovelBookShelfTab tab;

    public BookShelfLoader(NovelBookShelfTab bookShelfTab) {
        this.tab = bookShelfTab;
    }


    @Override
    public void run() {
        // Loads when the shelf is empty; a fresh cache is handed on as it is (a new shelf list shows its rows too).
        final List<ShelfItem2> recentList = BookDeleteRecorder.getInstance().getSortedShelfItems(this.tab.getContext());
        // The list is handed to the main thread for the update.
        CursorUtils.postToMainThread(new ShelfUpdateTask(this, recentList));
    }

}
