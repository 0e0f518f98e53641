package com.baidu.searchbox.discovery.novel.tab;

import com.lanmelor.NovelJsBridge;

/**
 * Waits for the page of a web tab to report itself visible, so the tab can count the show.
 */
public class NovelWebTab$b implements NovelJsBridge.PageVisibilityListener {
    public final NovelWebTab this$0;

    public NovelWebTab$b(NovelWebTab tab) {
        this.this$0 = tab;
    }
}
