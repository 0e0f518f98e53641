package com.lanmelor;

import novel.data.db.download.schema.DownloadColumns;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** Writes a book's name, cover, author, progress and attachment into the matching rows. */
public class BookDetailsUpdateTask extends SQLiteCallback {
    public final BookDatabase database;
    public final String bookName;
    public final String cover;
    public final String author;
    public final float progress;
    public final String attachment;
    public final String where;
    public final String[] whereArgs;

    public BookDetailsUpdateTask(BookDatabase database, String bookName, String cover, String author, float progress,
            String attachment, String where, String[] whereArgs) {
        this.database = database;
        this.bookName = bookName;
        this.cover = cover;
        this.author = author;
        this.progress = progress;
        this.attachment = attachment;
        this.where = where;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(DownloadColumns.bookname.name(), bookName);
        values.put(DownloadColumns.bookcoverurl.name(), cover);
        values.put(DownloadColumns.bookauthor.name(), author);
        values.put(DownloadColumns.viewprogress.name(), progress);
        values.put(DownloadColumns.attachment.name(), attachment);
        return db.update(BookDatabase.DB_NAME, values, where, whereArgs) > 0;
    }
}
