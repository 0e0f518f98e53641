package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

public class ShelfLoadTask implements Runnable {
    public final NovelBookShelfTab tab;

    public ShelfLoadTask(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        NovelBookShelfTab.TojqIƩTojqIӦƩ(this.tab);
        // When offline, two tab calls run, the second with false and null, and the task stops.
        if (!HashUtils.isNetworkConnected()) {
            NovelBookShelfTab.xbxwiĴxbxwiজĴ(this.tab);
            NovelBookShelfTab.bLVGAőbLVGAࢽő(this.tab, false, null);
            return;
        }
        NovelBookShelfTab.jS3WƐjS3W༘Ɛ(this.tab);
    }
}
