package com.lanmelor;

import com.baidu.searchbox.reader.view.BMenuView;

/** A tap on a site of the change-source menu: the chapter is read from that site. */
public class ChangeSrcMenuClickListener implements BMenuView.MenuClickListener {
    public final MenuController presenter;

    public ChangeSrcMenuClickListener(MenuController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(int item) {
        if (presenter.sourceList == null || item < 0 || item >= presenter.sourceList.size()) {
            return;
        }
        presenter.hideSpeechMenu();
        if (presenter.menuHelper != null) {
            presenter.menuHelper.onSourceReady(presenter.sourceList.get(item));
        }
    }
}
