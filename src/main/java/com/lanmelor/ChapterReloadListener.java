package com.lanmelor;

import android.view.View;

/** Change-chapter menu: the catalogue page's retry loads the book's catalogue again. */
public class ChapterReloadListener implements View.OnClickListener {
    public final MenuController presenter;

    public ChapterReloadListener(MenuController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.fbReader.widget.reloadBook();
    }
}
