/*
 * Records reading progress for the matching rows of the searchboxdownload table. The constructor
 * stores the values and the row filter. Given an open database, execute writes only the non-empty
 * progress, position and chapter values, and always stamps the current read time and sets is_read
 * to 0.
 */
package com.lanmelor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import novel.data.db.download.schema.DownloadColumns;

public class UpdateTracedProgressOperation extends SQLiteCallback {
    public final String progress;
    public final String position;
    public final String currentChapter;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateTracedProgressOperation(BookDatabase bookDatabase, String progress, String position, String currentChapter, String whereClause, String[] whereArgs) {
        this.progress = progress;
        this.position = position;
        this.currentChapter = currentChapter;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase database) {
        try {
            ContentValues contentValues = new ContentValues();
            // Null or empty strings leave their columns unchanged instead of clearing them.
            if (!TextUtils.isEmpty(this.progress)) {
                contentValues.put(DownloadColumns.viewprogress.name(), this.progress);
            }
            if (!TextUtils.isEmpty(this.position)) {
                contentValues.put(DownloadColumns.viewposition.name(), this.position);
            }
            if (!TextUtils.isEmpty(this.currentChapter)) {
                contentValues.put(DownloadColumns.bookcurrentchapter.name(), this.currentChapter);
            }
            contentValues.put(DownloadColumns.bookreadtime.name(), Long.valueOf(System.currentTimeMillis()));
            contentValues.put(DownloadColumns.is_read.name(), (Integer) 0);
            // A null whereClause makes SQLiteDatabase.update change every row; the count of
            // changed rows is discarded.
            database.update("searchboxdownload", contentValues, this.whereClause, this.whereArgs);
        } catch (Exception e) {
            if (AppContext.isDebug) {
                Log.d("NovelSqlOperator", "updateOnlineTracedProgress exception");
                e.printStackTrace();
            }
        }
        // Returns true even when the update threw, so callers cannot tell success from failure.
        return true;
    }
}
