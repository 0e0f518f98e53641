package com.lanmelor;

import novel.data.db.download.schema.DownloadColumns;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** Sets the book type of the rows that match the selection. */
public class MarkBookTypeTask extends SQLiteCallback {
    public final BookDatabase database;
    public final int bookType;
    public final String selection;
    public final String[] args;

    public MarkBookTypeTask(BookDatabase database, int bookType, String selection, String[] args) {
        this.database = database;
        this.bookType = bookType;
        this.selection = selection;
        this.args = args;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(DownloadColumns.booktype.name(), bookType);
        return db.update(BookDatabase.DB_NAME, values, selection, args) > 0;
    }
}
