package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Reloads the shelf from the database on a ReloadEvent.
 */
public class ReloadEventHandler implements EventListener<Object> {
    public final NovelBookShelfTab tab;

    public ReloadEventHandler(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onEvent(Object event) {
        NovelBookShelfTab.loadDataFromDbStatic(tab);
    }
}
