package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Runs a second after the shelf is selected: the pull-refresh state and the cloud-sync guide are
 * brought in line with the shelf's content.
 */
public class DelayedSyncRunnable implements Runnable {
    public final NovelBookShelfTab tab;

    public DelayedSyncRunnable(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        NovelBookShelfTab.updateListPullEnableStatic(tab);
        NovelBookShelfTab.updateCloudSyncGuideStatic(tab);
    }
}
