/*
 * Handles book actions for the detail activity. Channel 9 refreshes the book info and shows the
 * cache from the app context; every event returns false.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailActivityActionListener implements AdSource {
    public final DiscoveryNovelDetailActivity activity;

    public DetailActivityActionListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    public boolean handleBookAction(View view, ClickEvent event) {
        // A null channel counts as 0, so nothing happens.
        int position = event.channel != null?event.channel.channel : 0;
        if(9 == position) {
            activity.refreshBookInfo();
            ContextAware appContext = AppContext.getInstance().context;
            // Assumes the app context implements CacheReleaser; a null context passes null.
            activity.showCacheInfo(appContext != null ? ((CacheReleaser)appContext).getCache() : null);
        }
        return false;
    }
}
