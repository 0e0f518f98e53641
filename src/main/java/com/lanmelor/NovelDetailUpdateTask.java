/*
 * Runnable that hands a stored book info and refresh flag to the detail activity when executed.
 */
package com.lanmelor;

import app.novel.book.NovelBookInfo;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class NovelDetailUpdateTask implements Runnable {
    public final DiscoveryNovelDetailActivity act;

    public final NovelBookInfo item;

    public final boolean refresh;

    public NovelDetailUpdateTask(NovelJsBridge novelJsBridge, DiscoveryNovelDetailActivity activity,
                       NovelBookInfo bookInfo, boolean refresh) {
        this.act = activity;
        this.item = bookInfo;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // The activity, item and flag are final and fixed at construction, so every run of this
        // task applies the same update.
        this.act.updateItem(item, refresh);
    }
}
