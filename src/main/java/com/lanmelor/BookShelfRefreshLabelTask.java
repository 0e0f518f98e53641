/*
 * Runnable that reads the saved last-refresh time from the default shared preferences and shows it
 * as the last-updated label of the bookshelf tab's pull-to-refresh view.
 */
package com.lanmelor;

import android.preference.PreferenceManager;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

public class BookShelfRefreshLabelTask implements Runnable {

    public final NovelBookShelfTab tab;

    public BookShelfRefreshLabelTask(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        // If the key was never saved, null is read and passed to setLastUpdatedLabel unchanged.
        String lastRefreshTime = PreferenceManager
                .getDefaultSharedPreferences(AppContext.getContext())
                .getString("novel_last_refresh_time", null);
        NovelBookShelfTab.getPullRefreshView(tab).setLastUpdatedLabel(lastRefreshTime);
    }
}
