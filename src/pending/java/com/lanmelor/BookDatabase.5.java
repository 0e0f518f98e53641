package com.lanmelor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import novel.data.db.download.schema.DownloadColumns;

/**
 * Download table access. Every write path sets modified to true before it does any work, so the
 * flag means a write was attempted, not that a row changed.
 */
public class BookDatabase {
    public SQLiteOpenHelper dbHelper;
    public boolean modified = false;

    public ProviderHelper bookCache;
    public List<Cursor> openCursors = new ArrayList<Cursor>();

    public ArrayList<BookEntry> queryDownloadList() {
        ArrayList<BookEntry> entryList = new ArrayList<BookEntry>();

        Cursor cursor = queryPostDataForCloudSync();
        try {
            if (cursor != null){
                // The count check is needed because the do/while reads the first row before
                // testing moveToNext. On an empty cursor, moveToFirst has no row to land on.
                if(cursor.getCount() > 0) {
                    final int idIdx = cursor.getColumnIndex(DownloadColumns.gid.name());
                    final int typeIdx = cursor.getColumnIndex(DownloadColumns.booktype.name());
                    final int authorIdx = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                    final int newChapterIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                    final int updateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                    final int bookNameIdx = cursor.getColumnIndex(DownloadColumns.bookname.name());
                    final int contentTypeIdx = cursor.getColumnIndex(DownloadColumns.contenttype.name());
                    final int coverUrlIdx = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                    final int idStoreIdx = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                    final int bookStoreIdx = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                    final int bookReadTimeIdx = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                    final int showProgressIndex = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                    final int downloadProgressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                    final int bookNeedNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                    // getColumnIndex returns -1 for a column the cursor lacks. Reading it throws,
                    // the catch below ends the loop, and the rows read so far are still returned.
                    final int extra1Index = cursor.getColumnIndex("extra1");


                    cursor.moveToFirst();
                    do {
                        BookEntry entry = new BookEntry();
                        entry.gid = cursor.getLong(idIdx);
                        entry.bookType = cursor.getInt(typeIdx);
                        entry.bookAuthor = cursor.getString(authorIdx);
                        entry.newChapter = cursor.getString(newChapterIndex);
                        entry.updateTime = cursor.getLong(updateTimeIndex);
                        entry.bookName = cursor.getString(bookNameIdx);
                        entry.contentType = cursor.getInt(contentTypeIdx);
                        entry.coverUrl = cursor.getString(coverUrlIdx);
                        entry.currentCid = cursor.getString(idStoreIdx);
                        entry.currentChapter = cursor.getString(bookStoreIdx);
                        entry.readTime = cursor.getLong(bookReadTimeIdx);
                        entry.chapterProgress = cursor.getFloat(showProgressIndex);
                        entry.viewProgress = cursor.getFloat(downloadProgressIndex);
                        entry.needNew = cursor.getInt(bookNeedNewIndex);
                        entry.extra1 = cursor.getString(extra1Index);
                        entryList.add(entry);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // Errors are swallowed, so callers cannot tell a failed read from an empty table.
            if (AppContext.debug) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }

        return entryList;
    }

    public ArrayList<BookEntry> queryOperateList() {
        ArrayList<BookEntry> entryList = new ArrayList<BookEntry>();

        Cursor cursor = queryPostDataForCloudSync();
        try {
            if (cursor != null){
                // Same rule as in queryDownloadList: skip the do/while when there are no rows.
                if(cursor.getCount() > 0) {
                    final int idIdx = cursor.getColumnIndex(DownloadColumns.gid.name());
                    final int typeIdx = cursor.getColumnIndex(DownloadColumns.booktype.name());
                    final int bookStoreIdx = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                    final int currentChapterIdx = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                    final int viewPositionIdx = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                    final int needNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                    final int readTimeIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                    final int chapProgressIdx = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                    final int viewProgressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                    final int operateStatusIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                    final int operateTimeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());


                    cursor.moveToFirst();
                    do {
                        BookEntry entry = new BookEntry();
                        entry.gid = cursor.getLong(idIdx);
                        entry.bookType = cursor.getInt(typeIdx);
                        entry.currentCid = cursor.getString(bookStoreIdx);
                        entry.currentChapter = cursor.getString(currentChapterIdx);
                        entry.viewPosition = cursor.getString(viewPositionIdx);
                        entry.needNew = cursor.getInt(needNewIndex);
                        entry.readTime = cursor.getLong(readTimeIndex);
                        entry.chapterProgress = cursor.getFloat(chapProgressIdx);
                        entry.viewProgress = cursor.getFloat(viewProgressIndex);
                        entry.operateStatus = cursor.getString(operateStatusIndex);
                        entry.operateTime = cursor.getLong(operateTimeIndex);
                        // type 1 entries are always kept; type 2 only when marked "del" and not reported by the recorder
                        if (entry.bookType == 1 || (entry.bookType == 2 && TextUtils.equals(entry.operateStatus, "del")
                                && !BookDeleteRecorder.getInstance().isRecommended(entry.gid))) {
                            entryList.add(entry);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            if (AppContext.debug) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }

        return entryList;
    }

    public void updateBookNeedNew(long id, int needNew) {
        try {
            // Set even if the update below throws or matches no row.
            modified = true;
            String selection = DownloadColumns.gid.name() + "=? " + this.buildUidSelection();
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            String[] selectionArgs = new String[]{String.valueOf(id)};
            ContentValues values = new ContentValues();
            values.put(DownloadColumns.bookneednew.name(), needNew);
            // Only bookneednew changes. Rows outside the uid selection are left alone even when
            // their gid matches.
            database.update("searchboxdownload", values, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteByIds(boolean deleteFile,long... ids) {
        // Set before the empty-ids check, so even a call with no ids marks the database modified.
        modified = true;
        Cursor cursor = null;
        try {
            if (ids == null || ids.length == 0) {
                return;
            }

            List<String> paths = new ArrayList<String>();
            if (deleteFile) {
                // Builds one placeholder per id. For ids {3, 7}, where is "(_id = ? OR _id = ? )"
                // and args is {"3", "7"}.
                StringBuilder where = new StringBuilder();
                where.append("(");
                for (int i = 0; i < ids.length; i++) {
                    if (i > 0) {
                        where.append("OR ");
                    }
                    where.append("_id");
                    where.append(" = ? ");
                }
                where.append(")");
                String[] args = new String[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    args[i] = Long.toString(ids[i]);
                }
                Uri baseUri = DownloadProvider.CONTENT_URI;
                cursor = AppContext.getContext().getContentResolver()
                        .query(baseUri, new String[]{"_data"}, where.toString(), args, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // The column index is looked up by name, so the query's projection order
                        // does not matter here.
                        String path = cursor.getString(cursor.getInt(cursor.getColumnIndex("_data")));
                        paths.add(path);
                        cursor.moveToNext();
                    }
                }
            }
            // The _data paths are collected before this call, so the lookup sees the rows as they
            // are before bookCache.deleteFiles(ids) runs; moving the query after it could find no
            // rows if that call removes them.
            bookCache.deleteFiles(ids);
            if (deleteFile) {
                for (int i = 0; i < paths.size(); i++) {
                    String fileName = paths.get(i);
                    if (fileName != null) {
                        File file = new File(fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        } finally {
            // Closed on every path, including the early return for empty ids, where cursor is
            // still null.
            CursorUtils.closeCursorQuietly(cursor);
        }

    }

    public Cursor queryAllDownloads() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            // The transaction only wraps the rawQuery call. Rows are read later through the
            // returned cursor, after endTransaction.
            db.beginTransaction();
            StringBuilder sb = new StringBuilder();
            // Only book types 0, 1, 4 and 5 with a positive gid are listed.
            sb.append("select * from searchboxdownload where ").append(DownloadColumns.booktype.name()).
                    append(" in (").append(" ").append(0).append(",").append(1).
                    append(",").append(4).append(",").append(5).append(")").append(" AND ").
                    append(DownloadColumns.gid.name()).append(" > 0");
            // The uid fragment is appended straight after "gid > 0" with no connector, so it must
            // begin with its own space and conjunction. The same holds in the other queries that
            // append it.
            sb.append(this.buildUidSelection());
            cursor = db.rawQuery(sb.toString(), null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        // Null if the query threw SQLException. Otherwise the caller owns the cursor and must
        // close it.
        return cursor;
    }
    public void insertIfAbsent(BookEntry book) {
        modified = true;
        String txtId = book.txtId;

        Cursor checkCursor = null;
        SQLiteDatabase db = null;
        try {
            try {
                db = dbHelper.getReadableDatabase();
                // Same pattern as queryAllDownloads: the transaction is ended before checkCursor
                // is read.
                db.beginTransaction();
                StringBuilder sb = new StringBuilder();
                sb.append("select * from searchboxdownload where ").
                        append(DownloadColumns.txtid.name()).append(" = ? and ").append(DownloadColumns.booktype.name()).
                        append(" in (").append(4).append(",").append(5).append(")");
                sb.append(this.buildUidSelection());
                checkCursor = db.rawQuery(sb.toString(),
                        new String[]{String.valueOf(txtId)});
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }

            // A null cursor, left by a failed lookup, is treated like "not found", so the insert
            // still runs.
            if (checkCursor == null || checkCursor.getCount() == 0) {
                // The lookup above runs on the calling thread, while the insert runs later on the
                // executor.
                runDbTask(new InsertIfAbsentTask(this, book), null);
            }
        } finally {
            CursorUtils.closeCursorQuietly(checkCursor);
        }
    }

    /**
     * Returns at once. The row is written later on the "novel_db_task" executor.
     */
    public void saveAsync(BookEntry book) {
        modified = true;
        runDbTask(new SaveDownloadTask(this, book, 1), null);
    }

    /**
     * If scheduling throws, the task never runs and the error is only printed. No exception
     * reaches the caller.
     */
    public final void runDbTask(DbTask task, DbCallback callback) {
        try {
            TaskExecutor.execute(new DbTaskRunnable(this, task, callback), "novel_db_task");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
