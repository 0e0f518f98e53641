package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.tabs.BookCategory;

/**
 * The empty shelf's "male" entry: opens the store on that category.
 */
public class MaleClickListener implements View.OnClickListener {
    public final NovelBookShelfTab tab;

    public MaleClickListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NovelBookShelfTab.notifyHomeCategoryStatic(tab, BookCategory.MALE);
        CursorUtils.sendComefromStat(NovelBookShelfTab.getFromPage(tab), "click", "shelf", "male", null, null, null);
    }
}
