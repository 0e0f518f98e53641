package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

/** Holds the novel home's tabs and shows the one it is told to select. */
public interface NovelTabHub {
    void selectTab(NovelTab tab);
}
