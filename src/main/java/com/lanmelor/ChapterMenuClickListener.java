package com.lanmelor;

import com.baidu.searchbox.reader.view.BMenuView;

import reader.controller.ReaderController;

/** Change-chapter menu: item 1 opens the previous chapter, item 2 the next one. */
public class ChapterMenuClickListener implements BMenuView.MenuClickListener {
    public final MenuController presenter;

    public ChapterMenuClickListener(MenuController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(int item) {
        ReaderController controller = presenter.controller;
        if (controller == null || controller.readerView == null || (item != 1 && item != 2)) {
            return;
        }
        int index = controller.readerView.pageState.index + (item == 1 ? -1 : 1);
        if (index >= 0) {
            controller.openChapter(index, null);
        }
    }
}
