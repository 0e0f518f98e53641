/*
 * Runnable that scrolls a novel detail activity's chapter list to a stored position and then
 * invalidates the list so it redraws.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class NovelDetailSelectRunnable implements Runnable {
    public final DiscoveryNovelDetailActivity activity;
    public final int position;

    public NovelDetailSelectRunnable(DiscoveryNovelDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public void run() {
        DiscoveryNovelDetailActivity.getChapterListView(this.activity).setSelection(this.position);
        DiscoveryNovelDetailActivity.getChapterListView(this.activity).invalidate();
    }
}
