/*
 * Event listener that refreshes the held add-to-bookshelf view with the view's current item
 * whenever an event arrives.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

public class BookShelfViewCallback implements EventListener {
    public final NovelAddToBookShelfView bookShelfView;

    public BookShelfViewCallback(NovelAddToBookShelfView view) {
        bookShelfView = view;
    }

    @Override
    public void onEvent(Object event) {
        // The event is cast to RefreshEvent, so any other event type throws ClassCastException.
        RefreshEvent bookShelfUpdateEvent = (RefreshEvent) event;
        NovelAddToBookShelfView addToBookShelfView = this.bookShelfView;
        addToBookShelfView.refreshItemView(NovelAddToBookShelfView.getItem(addToBookShelfView));
    }
}
