/*
 * A database callback that saves reading progress into the searchboxdownload rows matched by the
 * given where clause and arguments. execute builds the column values, stamps the read time, sets
 * is_read to 0 and runs a single update.
 */
package com.lanmelor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import novel.data.db.download.schema.DownloadColumns;

public class ReadProgressUpdate extends SQLiteCallback {
    public final String viewProgress;
    public final String viewPosition;
    public final String bookCurrentChapter;
    public final float chapterProgress;
    public final String currentCid;
    public final long readTime;
    public final String whereClause;
    public final String[] whereArgs;

    public ReadProgressUpdate(BookDatabase bookDatabase, String viewProgress, String viewPosition, String bookCurrentChapter, float chapterProgress, String currentCid, long readTime, String whereClause, String[] whereArgs) {

        this.viewProgress = viewProgress;
        this.viewPosition = viewPosition;
        this.bookCurrentChapter = bookCurrentChapter;
        this.chapterProgress = chapterProgress;
        this.currentCid = currentCid;
        this.readTime = readTime;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            ContentValues cv = new ContentValues();
            // Null or empty text values are left out, so the update keeps those columns as they
            // are. chapterprogress and currentcid are always written, with a null currentCid
            // stored as NULL.
            if (!TextUtils.isEmpty(viewProgress)) {
                cv.put(DownloadColumns.viewprogress.name(), viewProgress);
            }
            if (!TextUtils.isEmpty(viewPosition)) {
                cv.put(DownloadColumns.viewposition.name(), viewPosition);
            }
            if (!TextUtils.isEmpty(bookCurrentChapter)) {
                cv.put(DownloadColumns.bookcurrentchapter.name(), bookCurrentChapter);
            }
            cv.put(DownloadColumns.chapterprogress.name(), chapterProgress);
            cv.put(DownloadColumns.currentcid.name(), currentCid);
            // The stored read time is the current clock, not readTime; readTime only decides the
            // one-second bump below.
            long time = System.currentTimeMillis();

            // Only values below -1, such as -2, add 1000 ms; -1, 0 and positive values keep the
            // plain time.
            if (readTime < -1L) {
                time += 1000;
            }
            cv.put(DownloadColumns.bookreadtime.name(), time);
            cv.put(DownloadColumns.is_read.name(), 0);
            db.update("searchboxdownload", cv, whereClause, whereArgs);
        } catch (Exception e) {
            Logger3.logStackTrace("NovelSqlOperator");
        }
        return true;
    }
}
