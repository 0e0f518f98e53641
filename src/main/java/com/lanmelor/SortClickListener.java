package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.tabs.BookCategory;

/**
 * The empty shelf's "sort" entry: opens the store on that category.
 */
public class SortClickListener implements View.OnClickListener {
    public final NovelBookShelfTab tab;

    public SortClickListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NovelBookShelfTab.notifyHomeCategoryStatic(tab, BookCategory.SORT);
        CursorUtils.sendComefromStat(NovelBookShelfTab.getFromPage(tab), "click", "shelf", "sort", null, null, null);
    }
}
