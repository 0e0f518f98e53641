package com.lanmelor;

import android.view.View;

/** Reload of the change-source menu: the chapter's sources are loaded again. */
public class ChangeSrcReloadListener implements View.OnClickListener {
    public final MenuController presenter;

    public ChangeSrcReloadListener(MenuController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.loadChapterContent();
    }
}
