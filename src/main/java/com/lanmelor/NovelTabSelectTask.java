/*
 * Runnable that, when run, asks the stored NovelTabHub to select the stored tab, so the selection
 * can be posted for later.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class NovelTabSelectTask implements Runnable {
    public final NovelTabHub controller;
    public final NovelTab tab;

    public NovelTabSelectTask(NovelTabHub controller, NovelTab tab) {
        this.controller = controller;
        this.tab = tab;
    }

    @Override
    public void run() {
        controller.selectTab(tab);
    }
}
