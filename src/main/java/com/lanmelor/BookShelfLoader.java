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
        // Loads only when the shelf is empty and does nothing otherwise.
        if (!BookDeleteRecorder.getInstance().isShelfEmpty()) {
            return;
        }
        final List<ShelfItem2> recentList = BookDeleteRecorder.getInstance().getSortedShelfItems(this.tab.getContext());
        // The list is handed to the main thread for the update.
        CursorUtils.postToMainThread(new ShelfUpdateTask(this, recentList));
    }

}
