package com.lanmelor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import novel.data.db.download.schema.DownloadColumns;

public class BookDatabase {
    public static final String DB_NAME = "searchboxdownload";

    public static final String[] PROJECTION = {"_id", "title", "mimetype", "total_bytes", "status",
            "current_bytes", "lastmod", "_data", "extra_info"};

    public SQLiteOpenHelper dbHelper;
    public CacheFileRemover bookCache;
    // Cursors handed out by queryByGid
    public List<Cursor> openCursors = new ArrayList<>();
    public boolean modified = false;

    public static void moveToOnline(BookDatabase bookDatabase, SQLiteDatabase database, BookInfo book, int bookType) {
        // The flag is set before the update runs, so it stays true even if the update matches no
        // row or throws. Exceptions from this method are not caught.
        bookDatabase.modified = true;

        // gid=? AND (booktype = 1 OR booktype = 2), followed by the uid selection
        StringBuilder where = new StringBuilder();
        where.append(DownloadColumns.gid.name()).append("=? AND (");
        DownloadColumns booktype = DownloadColumns.booktype;
        where.append(booktype.name()).append(" = ").append(1).append(" OR ");
        where.append(booktype.name()).append(" = ").append(2).append(")");
        where.append(bookDatabase.buildUidSelection());

        String[] whereArgs = new String[]{String.valueOf(book.gid)};
        ContentValues values = bookDatabase.toContentValues(book);
        // -1 leaves the stored booktype unchanged.
        if (bookType != -1) {
            values.put(booktype.name(), Integer.valueOf(bookType));
        }
        values.put(DownloadColumns.contenttype.name(), Integer.valueOf(book.contentType));
        // An empty downloadInfo keeps whatever download info the row already has.
        if (!TextUtils.isEmpty(book.downloadInfo)) {
            values.put(DownloadColumns.bookdownloadinfo.name(), book.downloadInfo);
        }
        values.put(DownloadColumns.uid.name(), NovelUtility.getCuid());
        values.put(DownloadColumns.operatestatus.name(), "add");
        // This timestamp and the one logged below come from separate clock reads and can differ
        // slightly.
        values.put(DownloadColumns.operatetime.name(), Long.valueOf(System.currentTimeMillis()));
        Logger3.logDebug("NovelCloudSync", "add novel(onlineNT to online): " + System.currentTimeMillis());
        // Only rows whose booktype is 1 or 2 are updated. Rows of other types with the same gid
        // are left alone.
        database.update(DB_NAME, values, where.toString(), whereArgs);
    }

    public static String getWhereClauseForIds(int count) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append("OR ");
            }
            builder.append("(");
            builder.append(DownloadColumns.download_id.name());
            builder.append(" = ? ");
            builder.append(")");
        }
        // For example, count 2 gives "((download_id = ? )OR (download_id = ? ))". Count 0 gives
        // "()", so callers need at least one id and exactly count bind arguments.
        builder.append(")");
        if (AppContext.debug) {
            Log.d("NovelSqlOperator", "getWhereClauseForIds " + builder.toString());
        }
        return builder.toString();
    }

    public static void updateRows(BookDatabase bookDatabase, SQLiteDatabase database, List list) {
        bookDatabase.modified = true;
        if (list != null && !list.isEmpty()) {
            // The try wraps the whole loop, so one failing row skips every row after it. Rows
            // updated before the failure stay written.
            try {
                // The list is unchecked, so a non-BookInfo element throws ClassCastException here,
                // which the catch below absorbs.
                for (BookInfo book : (List<BookInfo>) list) {
                    bookDatabase.updateRow(database, book);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void updateBookState(BookDatabase bookDatabase, SQLiteDatabase database, BookInfo book, int targetType) {
        bookDatabase.modified = true;

        StringBuilder where = new StringBuilder();
        where.append(DownloadColumns.gid.name()).append("=?");
        where.append(bookDatabase.buildUidSelection());

        String[] whereArgs = new String[]{String.valueOf(book.gid)};

        try {
            ContentValues values = bookDatabase.toContentValues(book);

            if (targetType != -1) {
                values.put(DownloadColumns.booktype.name(), targetType);
            }
            if (!TextUtils.isEmpty(book.downloadInfo)) {
                values.put(DownloadColumns.bookdownloadinfo.name(), book.downloadInfo);
            }
            // An updateTime of 0 means unknown, so the stored update time is kept.
            if (book.updateTime != 0) {
                values.put(DownloadColumns.bookupdatetime.name(), book.updateTime);
            }
            values.put(DownloadColumns.contenttype.name(), book.contentType);
            values.put(DownloadColumns.operatestatus.name(), "add");

            // All rows with this gid for the current uid are updated, whatever their booktype.
            database.update(DB_NAME, values, where.toString(), whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<BookInfo> getBooksByGid(long gid) {
        ArrayList<BookInfo> books = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();

            // select * from searchboxdownload where booktype in ( 0,1) AND gid = ?, followed by the uid selection
            StringBuilder sql = new StringBuilder();
            // Only booktype 0 and 1 rows are returned.
            sql.append("select * from ").append(DB_NAME).append(" where ");
            sql.append(DownloadColumns.booktype.name()).append(" in ( ");
            sql.append(0).append(",").append(1);
            sql.append(") AND ");
            sql.append(DownloadColumns.gid.name());
            sql.append(" = ?");
            sql.append(buildUidSelection());

            cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(gid)});

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) db.endTransaction();
        }

        // Rows are read only after the transaction has ended. If mapping fails partway through,
        // the books already added are still returned.
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // Get column indices
                int indexId = cursor.getColumnIndex(DownloadColumns.gid.name());
                int indexBookType = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int indexCover = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int indexName = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int indexNeedNewTime = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int indexNewChapter = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int indexUpdateTime = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int indexViewPos = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int indexSrc = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int indexDownloadInfo = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                int indexIsRead = cursor.getColumnIndex(DownloadColumns.is_read.name());
                int indexViewProgress = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int indexAuthor = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int indexNeedNew = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int indexCurrentChapter = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int indexReadTime = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int indexAccessTime = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int indexLastCid = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                int indexLastChapter = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                int indexAttachment = cursor.getColumnIndex(DownloadColumns.attachment.name());
                int indexFree = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int indexTxtId = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int indexUid = cursor.getColumnIndex(DownloadColumns.uid.name());
                int indexOperateStatus = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int indexOperateTime = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int indexCurrentCid = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int indexChapterProgress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());

                // The count check above guarantees a first row, so the loop reads before it
                // advances.
                cursor.moveToFirst();
                while (true) {
                    BookInfo book = new BookInfo();
                    book.gid = cursor.getLong(indexId);
                    book.booktype = cursor.getInt(indexBookType);
                    book.bookName = cursor.getString(indexName);
                    book.needNewTime = cursor.getInt(indexNeedNewTime);
                    book.newChapter = cursor.getString(indexNewChapter);
                    book.coverUrl = cursor.getString(indexCover);
                    book.updateTime = cursor.getLong(indexUpdateTime);
                    book.src = cursor.getString(indexSrc);
                    book.viewPosition = cursor.getString(indexViewPos);
                    book.isRead = cursor.getInt(indexIsRead) != 1;
                    book.viewProgress = cursor.getFloat(indexViewProgress);
                    book.author = cursor.getString(indexAuthor);
                    book.needNew = cursor.getInt(indexNeedNew);
                    book.currentChapter = cursor.getString(indexCurrentChapter);
                    book.readTime = cursor.getLong(indexReadTime);
                    book.accessTime = cursor.getLong(indexAccessTime);
                    book.downloadInfo = cursor.getString(indexDownloadInfo);
                    book.lastCid = cursor.getString(indexLastCid);
                    book.lastChapter = cursor.getString(indexLastChapter);
                    book.attachment = cursor.getString(indexAttachment);
                    book.free = cursor.getString(indexFree);
                    book.txtId = cursor.getString(indexTxtId);
                    book.uid = cursor.getString(indexUid);
                    book.operateStatus = cursor.getString(indexOperateStatus);
                    book.operateTime = cursor.getLong(indexOperateTime);
                    book.currentCid = cursor.getString(indexCurrentCid);
                    book.chapterProgress = cursor.getFloat(indexChapterProgress);

                    books.add(book);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (AppContext.debug) {
                e.printStackTrace();
            }
        } finally {
            // The cursor is closed here whether mapping succeeded or not. Only cursors from
            // queryByGid are tracked in openCursors.
            CursorUtils.closeCursorQuietly(cursor);
        }
        return books;
    }

    public Cursor queryByGid(long gid) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();

            // gid = ?, followed by the uid selection
            StringBuilder selection = new StringBuilder();
            selection.append(DownloadColumns.gid.name()).append(" = ?");
            selection.append(buildUidSelection());

            cursor = db.query(
                DB_NAME,
                null,
                selection.toString(),
                new String[]{String.valueOf(gid)},
                null, null, null);

            // The cursor is kept in openCursors and also returned to the caller.
            openCursors.add(cursor);
            db.setTransactionSuccessful();
            return cursor;
        } catch (SQLException e) {
            e.printStackTrace();
            // If the query itself threw, this is null. If only the commit failed, it is the cursor
            // already added to openCursors.
            return cursor;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * This method does not set modified, unlike the other writers. The caller supplies the
     * database handle.
     */
    public final void updateChapterInfo(SQLiteDatabase db, BookInfo book) {
        StringBuilder where = new StringBuilder();
        where.append(DownloadColumns.gid.name()).append("=? ");
        where.append(buildUidSelection());

        String[] whereArgs = new String[]{String.valueOf(book.gid)};
        ContentValues values = toBaseContentValues(book);

        // For example, updateTime 3000 and newTime 5000 store 2000. The difference is the same if
        // the two are swapped. It is written only when both times are positive.
        if (book.updateTime > 0 && book.newTime > 0) {
            long diff = Math.abs(book.newTime - book.updateTime);
            values.put(DownloadColumns.bookneednewtime.name(), diff);
        }
        values.put(DownloadColumns.bookcurrentchapter.name(), book.currentChapter);

        db.update(DB_NAME, values, where.toString(), whereArgs);
    }

    public void updateBookDetailsAsync(int targetBookType, String bookName, String cover, String author, long gid, float progress, String downloadAttachment) {
        modified = true;

        // booktype = 2 AND gid=? , followed by the uid selection
        StringBuilder where = new StringBuilder();
        where.append(DownloadColumns.booktype.name()).append(" = ").append(2);
        where.append(" AND ");
        where.append(DownloadColumns.gid.name()).append("=? ");
        where.append(buildUidSelection());

        // The selection is built now on the caller's thread. The update runs later in the task and
        // matches only booktype 2 rows.
        String whereStr = where.toString();
        String[] whereArgs = new String[]{String.valueOf(gid)};

        runDbTask(new BookDetailsUpdateTask(this, bookName, cover, author, progress, downloadAttachment, whereStr, whereArgs), null);
    }

    public void deleteBookFiles(boolean isExpand, long gid) {
        modified = true;
        BaseBookInfo book = queryBookInfo(gid);

        String attachment = book.attachment;
        if (!TextUtils.isEmpty(attachment)) {
            // Attachment ids are stored joined by "_"
            String[] ids = attachment.split("_");
            int length = ids.length;
            long[] attachmentArray = new long[length];
            for (int i = 0; i < ids.length; i++) {
                attachmentArray[i] = NovelUtility.parseLongOrDefault(ids[i]);
            }

            // The guard is needed even after the empty check. For example, an attachment of "_"
            // splits into zero pieces, because split drops trailing empty strings.
            if (length > 0) {
                deleteByIds(isExpand, attachmentArray);
            }
        }

        // The book's own download ids are removed after its attachments.
        deleteByIds(isExpand, book.downloadId);
    }
}
