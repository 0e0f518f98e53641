package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.BookRepository;

import novel.reader.data.model.BookInfo;

/**
 * The reader menu's shelf button: 加入书架 for a book not on the shelf, 去书架 once it is;
 * a click tells the listener which of the two it was.
 */
public class NovelAddToBookShelfView extends TextView {
    /** Click of the shelf button: isShelf is true when the book is already on the shelf. */
    public interface a {
        void onShelfClick(boolean isShelf, BookInfo info);
    }

    private BookInfo book;
    private a listener;

    public NovelAddToBookShelfView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            boolean onShelf = BookRepository.getInstance().isOnShelf(book);
            if (listener != null) {
                listener.onShelfClick(onShelf, book);
            }
            refreshItemView(book);
        });
    }

    public static BookInfo getItem(NovelAddToBookShelfView view) {
        return view.book;
    }

    public NovelAddToBookShelfView setBook(BookInfo book) {
        this.book = book;
        refreshItemView(book);
        return this;
    }

    public NovelAddToBookShelfView setListener(a listener) {
        this.listener = listener;
        return this;
    }

    public void refreshItemView(BookInfo info) {
        setText(BookRepository.getInstance().isOnShelf(info) ? R.string.novel_go_to_shelf : R.string.novel_add_to_shelf);
    }
}
