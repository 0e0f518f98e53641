package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * After a login the shelf reloads from the database and re-checks its cloud-sync guide.
 */
public class LoginRefreshRunnable implements Runnable {
    public final NovelBookShelfTab tab;

    public LoginRefreshRunnable(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        NovelBookShelfTab.loadDataFromDbStatic(tab);
        NovelBookShelfTab.updateCloudSyncGuideStatic(tab);
    }
}
