package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

/** Moves a book's row to the given book type (1: on the shelf). */
public class SaveDownloadTask extends SQLiteCallback {
    public final BookDatabase database;
    public final BookEntry book;
    public final int bookType;

    public SaveDownloadTask(BookDatabase database, BookEntry book, int bookType) {
        this.database = database;
        this.book = book;
        this.bookType = bookType;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        BookDatabase.moveToOnline(database, db, book, bookType);
        return true;
    }
}
