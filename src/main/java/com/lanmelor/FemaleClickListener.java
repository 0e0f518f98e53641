package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.tabs.BookCategory;

/**
 * The empty shelf's "female" entry: opens the store on that category.
 */
public class FemaleClickListener implements View.OnClickListener {
    public final NovelBookShelfTab tab;

    public FemaleClickListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NovelBookShelfTab.notifyHomeCategoryStatic(tab, BookCategory.FEMALE);
        CursorUtils.sendComefromStat(NovelBookShelfTab.getFromPage(tab), "click", "shelf", "female", null, null, null);
    }
}
