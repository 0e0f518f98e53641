package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.util.List;

import novel.reader.core.ui.shelf.adapter.ShelfChangeListener;

/**
 * Main-thread half of BookShelfLoader: puts the books read from the database into the shelf list.
 */
public class ShelfUpdateTask implements Runnable {
    public final BookShelfLoader loader;
    public final List<ShelfItem2> items;

    public ShelfUpdateTask(BookShelfLoader loader, List<ShelfItem2> items) {
        this.loader = loader;
        this.items = items;
    }

    @Override
    public void run() {
        NovelBookShelfTab tab = loader.tab;
        ShelfChangeListener adapter = NovelBookShelfTab.getShelfAdapter(tab);
        if (adapter == null) {
            return;
        }
        adapter.onItemsChanged(items);
        adapter.refreshList(true);
        NovelBookShelfTab.setItemCount(tab, items.size());
        tab.updateEmptyState();
        NovelBookShelfTab.updateListPullEnableStatic(tab);
    }
}
