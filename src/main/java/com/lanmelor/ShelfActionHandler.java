package com.lanmelor;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import novel.reader.data.model.BookInfo;

/**
 * Handles the reader bar's shelf button: adds the book, or opens the shelf when it is there.
 */
public interface ShelfActionHandler extends NovelAddToBookShelfActionBarView.ShelfActionListener {
    void onBookShelfClick(boolean inBookShelf, BookInfo book);
}
