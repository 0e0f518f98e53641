package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

/** Inserts a book row (the caller has checked that none exists). */
public class InsertIfAbsentTask extends SQLiteCallback {
    public final BookDatabase database;
    public final BookEntry book;

    public InsertIfAbsentTask(BookDatabase database, BookEntry book) {
        this.database = database;
        this.book = book;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        BookDatabase.insertBook(database, db, book, false);
        return true;
    }
}
