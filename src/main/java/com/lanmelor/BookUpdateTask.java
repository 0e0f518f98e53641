package com.lanmelor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Writes the set values of a book (status, auto-buy, ...) to its rows that match
 * the where clause (gid and booktype, with the user clause).
 */
public class BookUpdateTask extends SQLiteCallback {
    public final BookDatabase database;
    public final BookEntry book;
    public final int key;
    public final String where;
    public final String[] args;

    public BookUpdateTask(BookDatabase database, BookEntry book, int key, String where, String[] args) {
        this.database = database;
        this.book = book;
        this.key = key;
        this.where = where;
        this.args = args;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        ContentValues values = BookDatabase.infoToContentValuesOf(database, book);
        if (values.size() == 0) {
            return false;
        }
        success = db.update("searchboxdownload", values, where, args) > 0;
        return success;
    }
}
