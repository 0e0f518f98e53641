package com.lanmelor;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;
import novel.data.db.download.schema.DownloadColumns;

// Reads downloaded book rows from the searchboxdownload table into book objects
// and saves or marks books through database tasks.
public class BookDatabase {
    public static BookDatabase instance;
    public boolean modified = false;
    public SQLiteOpenHelper dbHelper;

    public Map<String, BookInfo> queryBookMap() {
        // Only rows with a non-empty txtid are read. A NULL txtid also fails this test under SQL
        // comparison rules, so the map never holds a null or empty key.
        String selectClause = DownloadColumns.txtid.name() + " != ? ";
        String[] selectionArgs = new String[1];
        selectionArgs[0] = "";
        Map bookMap = new HashMap<>();
        // The uid filter is not applied here, so rows for every uid are returned.
        Cursor cursor = queryDownloads(selectClause, selectionArgs);
        try {
            if (cursor != null) {
                try {
                    // The count check lets the do-while below assume that moveToFirst landed on a
                    // real row. An empty result returns an empty map.
                    if (cursor.getCount() > 0) {
                        // getColumnIndex returns -1 for a missing column. Any getter called with
                        // -1 then throws, and the catch below ends the loop.
                        int groupIdIdx = cursor.getColumnIndex(DownloadColumns.gid.name());
                        int bookTypeIdx = cursor.getColumnIndex(DownloadColumns.booktype.name());
                        int coverUrlIdx = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                        int novelNameIdx = cursor.getColumnIndex(DownloadColumns.bookname.name());
                        int needNewTimeIdx = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                        int latestChapterIdx = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                        int updateTimeIdx = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                        int readPositionIdx = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                        int bookSrcIdx = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                        int downloadInfoIdx = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                        int isReadIdx = cursor.getColumnIndex(DownloadColumns.is_read.name());
                        int progressIdx = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                        int authorIdx = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                        int needNewIdx = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                        int currentChapterIdx = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                        int readTimeIdx = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                        int accessTimeIdx = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                        int lastCidIdx = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                        int lastChapterIdx = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                        int attachmentIdx = cursor.getColumnIndex(DownloadColumns.attachment.name());
                        int bookFreeIdx = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                        int txtIdIdx = cursor.getColumnIndex(DownloadColumns.txtid.name());
                        int uidIdx = cursor.getColumnIndex(DownloadColumns.uid.name());
                        int operateStatusIdx = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                        int operateTimeIdx = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                        int currentCidIdx = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                        int chapterProgressIdx = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                        cursor.moveToFirst();
                        do {
                            int bookType = cursor.getInt(bookTypeIdx);
                            BookItem progress;
                            // Type 0 rows become DownloadItem objects. Any other type becomes a
                            // BookEntry, which also takes booksrc and bookcurrentchapter.
                            if (bookType == 0) {
                                progress = new DownloadItem(cursor.getLong(groupIdIdx), bookType, cursor.getString(novelNameIdx), (long) cursor.getInt(needNewTimeIdx), cursor.getString(latestChapterIdx), cursor.getString(coverUrlIdx), cursor.getLong(updateTimeIdx), cursor.getString(readPositionIdx), cursor.getInt(isReadIdx) != 1, (Float) cursor.getFloat(progressIdx), cursor.getString(authorIdx), cursor.getInt(needNewIdx), cursor.getLong(readTimeIdx), cursor.getLong(accessTimeIdx), cursor.getString(downloadInfoIdx), cursor.getString(lastCidIdx), cursor.getString(lastChapterIdx), cursor.getString(attachmentIdx), cursor.getString(bookFreeIdx), cursor.getString(txtIdIdx), cursor.getString(uidIdx), cursor.getString(operateStatusIdx), cursor.getLong(operateTimeIdx), cursor.getString(currentCidIdx), cursor.getFloat(chapterProgressIdx));
                            } else {
                                progress = new BookEntry(cursor.getLong(groupIdIdx), bookType, cursor.getString(novelNameIdx), (long) cursor.getInt(needNewTimeIdx), cursor.getString(latestChapterIdx), cursor.getString(coverUrlIdx), cursor.getLong(updateTimeIdx), cursor.getString(bookSrcIdx), cursor.getString(readPositionIdx), cursor.getInt(isReadIdx) != 1, (Float) cursor.getFloat(progressIdx), cursor.getString(authorIdx), cursor.getInt(needNewIdx), cursor.getString(currentChapterIdx), cursor.getLong(readTimeIdx), cursor.getLong(accessTimeIdx), cursor.getString(downloadInfoIdx), cursor.getString(lastCidIdx), cursor.getString(lastChapterIdx), cursor.getString(attachmentIdx), cursor.getString(bookFreeIdx), cursor.getString(txtIdIdx), cursor.getString(uidIdx), cursor.getString(operateStatusIdx), cursor.getLong(operateTimeIdx), cursor.getString(currentCidIdx), cursor.getFloat(chapterProgressIdx));
                            }
                            // Rows are keyed by txtId. If two rows share a txtId, the later one
                            // replaces the earlier one.
                            bookMap.put(progress.txtId, progress);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    if (AppContext.isDebug) e.printStackTrace();
                }
            }
        } finally {
            // The cursor is closed on every path, including an early failure.
            CursorUtils.closeCursorQuietly(cursor);
        }
        // The map is never null.
        return bookMap;
    }

    public void saveBookAsync(BookEntry bookEntry) {
        runDbTask(new DatabaseCallback(this, bookEntry), new NoOpCallback(this));
    }

    public Cursor queryBookRowsByGid(long gid) {
        Cursor cursor = null;
        try {
            // gid is bound as an argument, while the booktype list and the uid clause are
            // concatenated into the SQL. The caller owns the returned cursor and must close it.
            // The method returns null if the query fails.
            cursor = dbHelper.getReadableDatabase().rawQuery("select * from searchboxdownload where " + DownloadColumns.gid.name() + " = ? and " + DownloadColumns.booktype.name() + " in (" + 1 + "," + 2 + ")" + buildUidSelection(), new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e2) {
        }
        return cursor;
    }

    public DownloadItem queryDownloadItemByGid(long gid) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = dbHelper.getReadableDatabase();
            database.beginTransaction();
            // This matches type 0 rows, and type 1 rows only when download_id is 0 or more. The
            // gid rule and the uid clause apply to both.
            cursor = database.rawQuery("select * from searchboxdownload where " + DownloadColumns.gid.name() + " = ? and (" + DownloadColumns.booktype.name() + " =" + 0 + " or (" + DownloadColumns.booktype.name() + " = " + 1 + " and " + DownloadColumns.download_id.name() + " >= 0))" + buildUidSelection(), new String[]{String.valueOf(gid)});
            // The transaction covers only the rawQuery call. Rows are read after it ends.
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (database != null) database.endTransaction();
        }
        // The result is never null. If the query fails or finds no row, the caller gets a fresh
        // DownloadItem with default fields.
        DownloadItem progress = new DownloadItem();
        try {
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        int groupIdIdx = cursor.getColumnIndex(DownloadColumns.gid.name());
                        int bookTypeIdx = cursor.getColumnIndex(DownloadColumns.booktype.name());
                        int coverUrlIdx = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                        int novelNameIdx = cursor.getColumnIndex(DownloadColumns.bookname.name());
                        int needNewTimeIdx = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                        int latestChapterIdx = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                        int updateTimeIdx = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                        int readPositionIdx = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                        int isReadIdx = cursor.getColumnIndex(DownloadColumns.is_read.name());
                        int progressIdx = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                        int authorIdx = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                        int readTimeIdx = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                        int accessTimeIdx = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                        int lastCidIdx = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                        int lastChapterIdx = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                        int downloadIdIdx = cursor.getColumnIndex(DownloadColumns.download_id.name());
                        int attachmentIdx = cursor.getColumnIndex(DownloadColumns.attachment.name());
                        int bookFreeIdx = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                        int txtIdIdx = cursor.getColumnIndex(DownloadColumns.txtid.name());
                        int uidIdx = cursor.getColumnIndex(DownloadColumns.uid.name());
                        int operateStatusIdx = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                        int operateTimeIdx = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                        int currentCidIdx = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                        int chapterProgressIdx = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                        // Only the first matching row is used. Any further rows for the same gid
                        // are ignored.
                        cursor.moveToFirst();
                        progress.groupId = cursor.getLong(groupIdIdx);
                        progress.bookType = cursor.getInt(bookTypeIdx);
                        progress.url = cursor.getString(coverUrlIdx);
                        progress.novelName = cursor.getString(novelNameIdx);
                        // This reads the column as an int before storing it.
                        progress.novelUpdateTime = cursor.getInt(needNewTimeIdx);
                        progress.latestChapter = cursor.getString(latestChapterIdx);
                        progress.updateTime = cursor.getLong(updateTimeIdx);
                        progress.readPosition = cursor.getString(readPositionIdx);
                        progress.isRead = cursor.getInt(isReadIdx) != 1;
                        progress.viewProgress = cursor.getFloat(progressIdx);
                        progress.author = cursor.getString(authorIdx);
                        progress.readTime = cursor.getLong(readTimeIdx);
                        progress.accessTime = cursor.getLong(accessTimeIdx);
                        progress.lastCid = cursor.getString(lastCidIdx);
                        progress.lastOfflineChapter = cursor.getString(lastChapterIdx);
                        progress.downloadId = cursor.getLong(downloadIdIdx);
                        progress.attachment = cursor.getString(attachmentIdx);
                        progress.uid = cursor.getString(bookFreeIdx);
                        progress.txtId = cursor.getString(txtIdIdx);
                        progress.coverUrl = cursor.getString(uidIdx);
                        progress.operateStatus = cursor.getString(operateStatusIdx);
                        progress.operateTime = cursor.getLong(operateTimeIdx);
                        progress.currentCid = cursor.getString(currentCidIdx);
                        progress.chapterProgress = cursor.getFloat(chapterProgressIdx);
                    }
                } catch (Exception e) {
                    if (AppContext.isDebug) e.printStackTrace();
                }
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return progress;
    }

    public void markAndSaveBook(BookEntry entry) {
        // The flag is set before the task is handed to runDbTask, so it is already true even if
        // the save has not run or later fails.
        modified = true;
        runDbTask(new MarkAndSaveTask(this, entry), new MarkAndSaveCallback(this));
    }

    /**
     * This returns an empty string for both null and "". Any other string is returned unchanged.
     */
    public final String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
