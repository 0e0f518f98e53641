package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

/** The tab bar's item listener on its tab layout (TabSelectRunnable reads the bar from it). */
public class NovelBdPagerTabBar$TabItemClickListener implements AdapterLinearLayout.OnItemClickListener {
    public final NovelBdPagerTabBar this$0;

    public NovelBdPagerTabBar$TabItemClickListener(NovelBdPagerTabBar bar) {
        this.this$0 = bar;
    }
}
