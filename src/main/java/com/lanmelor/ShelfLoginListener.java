package com.lanmelor;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

/**
 * Updates the reader bar's shelf label after a sign-in (the signed-in shelf may hold the book).
 */
public class ShelfLoginListener implements EventListener<EmptyAdListener> {
    public final NovelAddToBookShelfActionBarView view;

    public ShelfLoginListener(NovelAddToBookShelfActionBarView view) {
        this.view = view;
    }

    @Override
    public void onEvent(EmptyAdListener event) {
        view.setBook(NovelAddToBookShelfActionBarView.getBook(view));
    }
}
