/*
 * Runnable that keeps a NovelCommonWebTab and, when run, passes a new TabLoadCallback built from
 * itself to CursorUtils.postToMainThread.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;

public class TabLoadRunnable implements Runnable {

    public final NovelCommonWebTab listView;

    public TabLoadRunnable(NovelCommonWebTab novelCommonWebTab) {
        this.listView = novelCommonWebTab;
    }

    @Override
    public void run() {
        CursorUtils.postToMainThread(new TabLoadCallback(this));


    }
}
