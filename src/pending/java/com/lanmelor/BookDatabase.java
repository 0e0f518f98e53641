package com.lanmelor;

import novel.data.db.download.schema.DownloadColumns;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/**
 * 书籍部分数据库操作.
 */
public class BookDatabase {
    public static BookDatabase instance;

    public static final String[] PROJECTION = new String[] { "_id", "title", "mimetype", "total_bytes",
            "status", "current_bytes", "lastmod", "_data", "extra_info" };

    public List<Cursor> openCursors = new ArrayList<Cursor>();

    public boolean modified = false;
    public SQLiteOpenHelper downloadHelper;
    public SQLiteOpenHelper dbHelper;
    public ProviderHelper bookCache;

    /**
     * The lock is taken only while no instance exists; the second null check inside it stops two
     * threads that both saw null from each building an instance.
     */
    public static BookDatabase getInstance() {
        if (instance == null) {
            synchronized (BookDatabase.class) {
                if (instance == null) {
                    instance = new BookDatabase();
                }
            }
        }
        return instance;
    }

    public BookDatabase() {
        AppHolder holder = AppContext.getHolder();
        Context context = AppContext.getContext();
        CacheReleaser releaser = holder.cacheReleaser;
        // A registered releaser is cast to DefaultCacheReleaser and run before any helper is
        // opened, so it must be of that type.
        if (releaser != null) {
            ((DefaultCacheReleaser) releaser).release(context);
        }

        this.downloadHelper = null;
        dbHelper = SearchBoxDbHelper.getInstance(AppContext.getContext(),
                                                    "SearchBoxNovel.db", DefaultValues.value);
        Context ctx = AppContext.getContext();
        ContentResolver resolver = ctx.getApplicationContext().getContentResolver();
        this.bookCache = new ProviderHelper(resolver,ctx.getPackageName());
    }

    /**
     * Inserts all items with a single multi-row INSERT statement.
     */
    public static void insertBooks(BookDatabase s, SQLiteDatabase database, List items) {
        // The modified flag is set before the early return, so even an empty or null call counts
        // as a change.
        s.modified = true;
        if (database == null || items == null || items.isEmpty()) {
            return;
        }

        // The column list and each value tuple below must stay in the same order and count. Adding
        // or moving a column means editing both.
        StringBuilder fields = new StringBuilder();
        fields.append("INSERT INTO searchboxdownload (");
        fields.append(DownloadColumns.autobuy.name()).append(",").
                append(DownloadColumns.bookauthor.name()).append(",").
                append(DownloadColumns.booknewchapter.name()).append(",").
                append(DownloadColumns.bookcurrentchapter.name()).append(",").
                append(DownloadColumns.bookname.name()).append(",").
                append(DownloadColumns.bookcoverurl.name()).append(",").
                append(DownloadColumns.gid.name()).append(",").
                append(DownloadColumns.bookneednewtime.name()).append(",").
                append(DownloadColumns.bookupdatetime.name()).append(",").
                append(DownloadColumns.booksrc.name()).append(",").
                append(DownloadColumns.bookreadtime.name()).append(",").
                append(DownloadColumns.bookaccesstime.name()).append(",").
                append(DownloadColumns.booktype.name()).append(",").
                append(DownloadColumns.contenttype.name()).append(",").
                append(DownloadColumns.viewprogress.name()).append(",").
                append(DownloadColumns.viewposition.name()).append(",").
                append(DownloadColumns.bookdownloadinfo.name()).append(",").
                append(DownloadColumns.download_id.name()).append(",").
                append(DownloadColumns.bookfree.name()).append(",").
                append(DownloadColumns.txtid.name()).append(",").
                append(DownloadColumns.uid.name()).append(",").
                append(DownloadColumns.operatestatus.name()).append(",").
                append(DownloadColumns.operatetime.name()).append(",").
                append(DownloadColumns.currentcid.name()).append(",").
                append(DownloadColumns.chapterprogress.name()).append(",").
                append(DownloadColumns.bookneednew.name()).append(",").
                append(DownloadColumns.is_read.name()).append(",").
                append(DownloadColumns.offlineurltime.name()).append(",").
                append(DownloadColumns.attachment.name()).append(",").
                append(DownloadColumns.lastcid.name()).append(",").
                append(DownloadColumns.lastchapter.name()).append(",").
                append(DownloadColumns.offlineurl.name()).append(",").
                append("extra1");
        fields.append(") VALUES ");
        // Every item becomes one parenthesised tuple in a single multi-row INSERT.
        for (int i = 0; i < items.size(); i++) {
            try {
                BookEntry rq = (BookEntry) items.get(i);
                StringBuilder values = new StringBuilder();
                // Text fields become '' when null and are quoted with sqlEscapeString. Numeric
                // fields are appended raw. booktype is always 1 and download_id is always -1 here.
                values.append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.autoBuy))).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.author))).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.latestChapter))).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.currentChapter))).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.novelName))).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.url))).append(",").
                        append(rq.groupId).append(",").
                        append(Math.abs(rq.serverTime - rq.updateTime)).append(",").
                        append(rq.updateTime).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.source))).append(",").
                        append(rq.readTime).append(",").
                        append(rq.accessTime).append(",").
                        append(1).append(",").
                        append(rq.contentType).append(",").
                        append(rq.progress).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.readPosition))).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.downloadInfo))).append(",").
                        append(-1).append(",");
                // A null or empty bookFree is stored as "1". insertBook instead leaves the
                // bookfree column out of the row entirely.
                String bookFree = s.emptyIfNull(rq.getBookFree());
                values.append(DatabaseUtils.sqlEscapeString(TextUtils.isEmpty(bookFree) ? "1" : bookFree)).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.txtId))).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(NovelUtility.getCuid()))).append(",").
                        append("'"+(s.emptyIfNull("add")) +"'").append(",").
                        append(rq.operateTime).append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.currentCid))).append(",").
                        append(rq.progress).append(",").
                        append(rq.needNew).append(",").
                        append(1).append(",").
                        append(-1).append(",").
                        append("''").append(",").
                        append("''").append(",").
                        append("''").append(",").
                        append("''").append(",").
                        append(DatabaseUtils.sqlEscapeString(s.emptyIfNull(rq.extraInfo)));
                // Only the last tuple is written without a trailing comma.
                if (i == items.size() - 1)
                    fields.append("(").append(values.toString()).append(")");
                else
                    fields.append("(").append(values.toString()).append("),");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All rows go in one statement, so SQLite inserts all of them or none.
        database.execSQL(fields.toString());
    }

    /**
     * Deletes the book locally when no account is signed in, otherwise marks its row as deleted.
     */
    public static boolean deleteBookRow(BookDatabase s, SQLiteDatabase database, long id, boolean resetOperateTime) {
        boolean success = true;
        s.modified = true;
        StringBuilder whereClause = new StringBuilder();
        // Only live rows match (booktype 1 with the given gid). A row already marked deleted
        // (booktype 2) is not updated again.
        whereClause.append(DownloadColumns.booktype.name()).
                append(" = ").
                append(1).
                append(" AND ").
        append(DownloadColumns.gid.name()).
                append("=? ");
        String where = NovelSqlHelper.buildSelection(s, whereClause);
        String[] selectionArgs = new String[] { String.valueOf(id) };
        try {
            // With no account name, the book is removed through LocalBookshelf and no row update
            // is made here. Otherwise the row is kept and marked for deletion.
            if (TextUtils.isEmpty(NovelUtility.getAccountName())) {
                LocalBookshelf.delete(id);
            } else {
                ContentValues row = new ContentValues();
                // booktype 2 together with operatestatus "del" marks the row as deleted.
                row.put(DownloadColumns.booktype.name(), 2);
                row.put(DownloadColumns.uid.name(), NovelUtility.getCuid());
                row.put(DownloadColumns.download_id.name(), -1);
                row.put(DownloadColumns.operatestatus.name(), "del");
                // operatetime is written only when getBookById finds the book. When
                // resetOperateTime is set, it is written as 0 instead of the current time.
                // Otherwise the existing value is left unchanged.
                if (s.getBookById(id, false) != null) {
                    if (resetOperateTime) {
                        row.put(DownloadColumns.operatetime.name(), 0);
                    } else {
                        row.put(DownloadColumns.operatetime.name(), System.currentTimeMillis());
                    }
                }
                database.update("searchboxdownload", row, where, selectionArgs);
                // A recommended book loses its recommend state once it is marked deleted.
                if (BookDeleteRecorder.getInstance().isRecommended(id)) {
                    BookDeleteRecorder.getInstance().setRecommendState(id, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // False is returned only when an exception is thrown. An update that matches no rows
            // still returns true.
            success = false;
        }
        return success;
    }

    /**
     * Build a WHERE clause to match multiple items specified in ids.
     */
    public static String buildIdsWhereClause(int items) {
        StringBuilder where = new StringBuilder();
        where.append("(");

        for (int i = 0; i < items; i++) {
            if (i > 0) {
                where.append("OR ");
            }
            where.append("(");
            where.append(DownloadColumns.download_id.name())
            .append(" = ? ");
            where.append(" AND ");
            where.append(DownloadColumns.booktype.name()).append(" = 1");
            where.append(")");
        }
        where.append(")");
        // The clause is logged only in debug builds.
        if (AppContext.isDebug) {
            Log.d("NovelSqlOperator",
                    new StringBuilder()
            .append("getWhereClauseForIds ")
            .append(where.toString())
            .toString());
        }
        return where.toString();
    }

    /**
     * Converts each id to its decimal string form.
     */
    public static String[] toStringArray(long[] processingIds) {
        // An empty array gives an empty result. The order and length match the input, which lets
        // the result serve as selection arguments for buildIdsWhereClause.
        String[] elements = new String[processingIds.length];
        for (int i = 0; i < processingIds.length; i++) {
            elements[i] = Long.toString(processingIds[i]);
        }
        return elements;
    }

    public static ContentValues toContentValuesOf(BookDatabase s, BookEntry rq) {
        return s.toContentValues(rq);
    }

    public static ContentValues infoToContentValuesOf(BookDatabase s, BookInfo info) {
        return s.infoToContentValues(info);
    }

    public static void updateRowStatic(BookDatabase s, SQLiteDatabase database, BookEntry rq) {
        s.updateRow(database, rq);
    }

    public static void insertBook(BookDatabase s, SQLiteDatabase database, BookEntry rq, boolean bookrecommend) {
        s.modified  = true;
        try {
            ContentValues row = new ContentValues();
            row.put(DownloadColumns.autobuy.name(), rq.autoBuy);
            row.put(DownloadColumns.bookauthor.name(), rq.author);
            row.put(DownloadColumns.booknewchapter.name(), rq.latestChapter);
            row.put(DownloadColumns.bookcurrentchapter.name(), rq.currentChapter);
            row.put(DownloadColumns.bookname.name(), rq.novelName);
            row.put(DownloadColumns.bookcoverurl.name(), rq.url);
            row.put(DownloadColumns.gid.name(), rq.groupId);
            row.put(DownloadColumns.bookneednewtime.name(), Math.abs(rq.serverTime - rq.updateTime));
            row.put(DownloadColumns.bookupdatetime.name(), rq.updateTime);
            row.put(DownloadColumns.booksrc.name(), rq.source);
            row.put(DownloadColumns.bookreadtime.name(), rq.readTime);
            row.put(DownloadColumns.bookaccesstime.name(), rq.accessTime);
            // As in insertBooks, new rows always get booktype 1 and download_id -1.
            row.put(DownloadColumns.booktype.name(), 1);
            row.put(DownloadColumns.contenttype.name(), rq.contentType);
            row.put(DownloadColumns.viewprogress.name(), rq.progress);
            row.put(DownloadColumns.viewposition.name(), rq.readPosition);
            row.put(DownloadColumns.bookdownloadinfo.name(), rq.downloadInfo);
            row.put(DownloadColumns.download_id.name(), -1);
            if (!TextUtils.isEmpty(rq.getBookFree())) {
                row.put(DownloadColumns.bookfree.name(), rq.getBookFree());
            }
            row.put(DownloadColumns.txtid.name(), rq.txtId);
            row.put(DownloadColumns.uid.name(), NovelUtility.getCuid());
            row.put(DownloadColumns.operatestatus.name(), "add");
            // A recommended book is stamped with the current time instead of the entry's own
            // operateTime.
            if (!bookrecommend) {
                row.put(DownloadColumns.operatetime.name(), rq.operateTime);
            } else {
                row.put(DownloadColumns.operatetime.name(), System.currentTimeMillis());
            }
            row.put(DownloadColumns.currentcid.name(), rq.currentCid);
            row.put(DownloadColumns.chapterprogress.name(), rq.progress);
            row.put(DownloadColumns.bookneednew.name(), rq.needNew);
            row.put("extra1", rq.extraInfo);
            // insertOrThrow failures are caught and printed, so callers never learn whether the
            // row was added.
            database.insertOrThrow("searchboxdownload",null,row);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateChapterInfoStatic(BookDatabase s, SQLiteDatabase database, BookEntry rq){
        s.updateChapterInfo(database,rq);
    }

    public static SQLiteOpenHelper getDbHelper(BookDatabase s){
        return s.dbHelper;
    }
}
