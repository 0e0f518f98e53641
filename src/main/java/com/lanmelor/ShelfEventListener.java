package com.lanmelor;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

/**
 * Updates the reader bar's shelf label when the shelf changed.
 */
public class ShelfEventListener implements EventListener<RefreshEvent> {
    public final NovelAddToBookShelfActionBarView view;

    public ShelfEventListener(NovelAddToBookShelfActionBarView view) {
        this.view = view;
    }

    @Override
    public void onEvent(RefreshEvent event) {
        view.setBook(NovelAddToBookShelfActionBarView.getBook(view));
    }
}
