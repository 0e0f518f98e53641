package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

/** Inserts a new shelf row for a book. */
public class InsertBookTask extends SQLiteCallback {
    public final BookDatabase database;
    public final BookEntry book;
    public final boolean notifyChange;

    public InsertBookTask(BookDatabase database, BookEntry book, boolean notifyChange) {
        this.database = database;
        this.book = book;
        this.notifyChange = notifyChange;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        BookDatabase.insertBook(database, db, book, false);
        return true;
    }
}
