package com.lanmelor;

import novel.reader.data.model.BookInfo;

/**
 * The shelf button of the reader's action bar: the same as the menu's add-to-shelf view (adds the
 * book, or goes to the shelf when it is there).
 */
public class ActionBarShelfAddListener extends BookShelfAddListener implements ShelfActionHandler {
    @Override
    public void onBookShelfClick(boolean inBookShelf, BookInfo book) {
        onShelfClick(inBookShelf, book);
    }
}
