package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.tabs.BookCategory;

/**
 * The empty shelf's "rank" entry: opens the store on that category.
 */
public class RankClickListener implements View.OnClickListener {
    public final NovelBookShelfTab tab;

    public RankClickListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NovelBookShelfTab.notifyHomeCategoryStatic(tab, BookCategory.RANK);
        CursorUtils.sendComefromStat(NovelBookShelfTab.getFromPage(tab), "click", "shelf", "rank", null, null, null);
    }
}
