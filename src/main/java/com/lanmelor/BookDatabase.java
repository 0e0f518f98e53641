/*
 * Keeps a per-user book table, searchboxdownload, reached through a shared SQLite helper, and
 * reads download rows from the system downloads content provider. Most queries join a condition to
 * buildUidSelection, run inside a begin/end transaction on the readable database, and copy each
 * cursor row into a BookEntry or DownloadItem before closing the cursor with CursorUtils. Writes
 * take one of two paths. The static helpers that take a BookDatabase and an open SQLiteDatabase
 * write at once, inside whatever task called them. The instance methods mostly wrap the work in a
 * SQLiteCallback and queue it through runDbTask, so they return before the row changes. A lazily
 * created instance is shared through getInstance, and write methods set the shared modified flag.
 */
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
import android.database.SQLException;
import android.net.Uri;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import android.util.LongSparseArray;
import java.util.HashSet;
import java.util.Set;

/**
 * 书籍部分数据库操作.
 */

public class BookDatabase {

    /**
     * Written only inside getInstance's double-checked lock. Being volatile, a thread that sees it
     * non-null also sees the fully constructed object, not a half-built one.
     */
    public static volatile BookDatabase instance;


    /**
     * Column list for rows of the system downloads provider. It holds the same names, in the same
     * order, as PROJECTION_COLUMNS and DOWNLOAD_PROJECTION.
     */
    public static final String[] PROJECTION = new String[] { "_id", "title", "mimetype", "total_bytes",
            "status", "current_bytes", "lastmod", "_data", "extra_info" };


    /**
     * queryByGid appends every cursor it returns here. The callers shown in this class still close
     * those cursors themselves through CursorUtils.
     */
    public List<Cursor> openCursors = new ArrayList<Cursor>();


    /**
     * Write methods set this to true, several of them before they check their input or queue any
     * work. It therefore records that a write was asked for, not that a row changed. Nothing in
     * this class sets it back to false.
     */
    public boolean modified = false;

    /**
     * Left null by the constructor. queryTable only runs its query when this has been given a
     * helper.
     */
    public SQLiteOpenHelper downloadHelper;

    /**
     * Helper for SearchBoxNovel.db, which holds the searchboxdownload table. Every local query and
     * local update in this class opens its database through this helper.
     */
    public SQLiteOpenHelper dbHelper;

    /**
     * Built from the application's content resolver and package name. Both deleteByIds(boolean,
     * long...) and deleteDownloads pass their ids to it so cached files for those downloads are
     * removed.
     */
    public CacheFileRemover bookCache;


    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each building an instance.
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


    /**
     * Builds the helpers for the calling thread, in order: release cached data first, then open
     * the book database helper and the cache remover.
     */
    public BookDatabase() {
        AppHolder holder = AppContext.getHolder();
        Context context = AppContext.getContext();
        CacheReleaser releaser = holder.cacheReleaser;
        // The holder's releaser is run only when one is set, and it is used as a
        // DefaultCacheReleaser with the application context.
        if (releaser != null) {
            ((DefaultCacheReleaser) releaser).release(context);
        }

        // No download helper is opened here, so queryTable returns null for this instance.
        this.downloadHelper = null;
        // The shared helper instance for the database named SearchBoxNovel.db, created with
        // DefaultValues.value.
        dbHelper = SearchBoxDbHelper.getInstance(AppContext.getContext(),
                                                    "SearchBoxNovel.db", DefaultValues.value);
        Context ctx = AppContext.getContext();
        ContentResolver resolver = ctx.getApplicationContext().getContentResolver();
        // The remover gets the application context's resolver, so it does not hold on to an
        // activity context.
        this.bookCache = new CacheFileRemover(resolver,ctx.getPackageName());
    }


    /**
     * Inserts all items with a single multi-row INSERT statement.
     */
    public static void insertBooks(BookDatabase s, SQLiteDatabase database, List items) {
        // Set before the input check, so even a call with no items marks the object as modified.
        s.modified = true;
        if (database == null || items == null || items.isEmpty()) {
            // An empty list must stop here: the statement would end in "VALUES " with no row
            // tuples, which SQLite cannot parse.
            return;
        }

        // The column list and each value tuple below are matched by position alone. The 33 columns
        // here pair one by one with the 33 values appended per item, so a column added or moved
        // must be changed in both places.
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
        // Each item adds one parenthesised tuple after this point. All rows go in through one
        // execSQL call, as a single statement.
        fields.append(") VALUES ");
        for (int i = 0; i < items.size(); i++) {
            try {
                // An item that is not a BookEntry, or whose values throw while being built, is
                // printed and left out of the statement.
                BookEntry rq = (BookEntry) items.get(i);
                StringBuilder values = new StringBuilder();
                // String fields go through emptyIfNull and then DatabaseUtils.sqlEscapeString,
                // which wraps the text in single quotes and doubles any quote inside, so a null
                // field is stored as ''. Numbers are written as they are. bookneednewtime gets
                // |serverTime - updateTime|; for example server 5000 and update 3000 give 2000,
                // and swapping the two gives the same value. booktype is fixed at 1 and
                // download_id at -1.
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
                // A book with an empty free flag is written as '1'. For example null becomes "",
                // then "1", then '1' in the SQL.
                String bookFree = s.emptyIfNull(rq.getBookFree());
                // The values continue in column order. uid is the current NovelUtility.getCuid(),
                // operatestatus is the literal 'add', and chapterprogress repeats the view
                // progress. is_read is 1, offlineurltime is -1, and the attachment, lastcid,
                // lastchapter and offlineurl columns are left as empty strings.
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
                // Only the last tuple is written without a trailing comma. With three items the
                // text becomes "(a),(b),(c)".
                if (i == items.size() - 1)
                    fields.append("(").append(values.toString()).append(")");
                else
                    fields.append("(").append(values.toString()).append("),");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unlike the per-item work above, any SQLException from the statement itself is not caught
        // here and reaches the caller.
        database.execSQL(fields.toString());
    }


    /**
     * Deletes the book locally when no account is signed in, otherwise marks its row as deleted.
     */
    public static boolean deleteBookRow(BookDatabase s, SQLiteDatabase database, long id, boolean resetOperateTime) {
        // Becomes false only when the delete or update throws. Zero matching rows still counts as
        // success.
        boolean success = true;
        s.modified = true;
        StringBuilder whereClause = new StringBuilder();
        // Matches only this user's booktype 1 row for the gid, for example "booktype = 1 AND gid=?
        // AND (uid = 'u1' OR uid = 'anonymous')".
        whereClause.append(DownloadColumns.booktype.name()).
                append(" = ").
                append(1).
                append(" AND ").
        append(DownloadColumns.gid.name()).
                append("=? ");
        String where = withUserClause(s, whereClause);
        String[] selectionArgs = new String[] { String.valueOf(id) };
        try {
            // With no account name the row is removed outright. With an account the row is kept
            // but turned into booktype 2 with operatestatus "del", download_id -1 and the current
            // uid. queryOperateList later selects rows of exactly that shape, so the deletion can
            // still be reported.
            if (TextUtils.isEmpty(NovelUtility.getAccountName())) {
                database.delete("searchboxdownload", where, selectionArgs);
            } else {
                ContentValues row = new ContentValues();
                row.put(DownloadColumns.booktype.name(), 2);
                row.put(DownloadColumns.uid.name(), NovelUtility.getCuid());
                row.put(DownloadColumns.download_id.name(), -1);
                row.put(DownloadColumns.operatestatus.name(), "del");
                // getBookById(id, false) reads the row through queryByGid before the update.
                // operatetime is changed only when that read finds a row: 0 when resetOperateTime
                // is set, otherwise the current time in milliseconds.
                if (s.getBookById(id, false) != null) {
                    if (resetOperateTime) {
                        row.put(DownloadColumns.operatetime.name(), 0);
                    } else {
                        row.put(DownloadColumns.operatetime.name(), System.currentTimeMillis());
                    }
                }
                // The same booktype 1 condition is used here, so a book already marked as type 2
                // is not matched a second time.
                database.update("searchboxdownload", row, where, selectionArgs);
                // queryOperateList skips type 2 "del" rows whose gid the recorder reports as
                // recommended. Clearing that state lets this deletion be listed.
                if (BookDeleteRecorder.getInstance().isRecommended(id)) {
                    BookDeleteRecorder.getInstance().setRecommendState(id, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }


    /**
     * Build a WHERE clause to match multiple items specified in ids.
     */
    public static String buildIdsWhereClause(int items) {
        // Builds one "(download_id = ?  AND booktype = 1)" term per expected id, joined by OR,
        // with one placeholder each. Two items give "((download_id = ?  AND booktype = 1)OR
        // (download_id = ?  AND booktype = 1))". With 0 the result is "()", which is not a usable
        // condition, so callers need at least one id.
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
        // Logging only happens in debug builds. The clause returned is the same either way.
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
        // Produces one argument per id, in order, ready to bind to the "?" placeholders built by
        // the id clauses. For example {5, -2} becomes {"5", "-2"}.
        String[] elements = new String[processingIds.length];
        for (int i = 0; i < processingIds.length; i++) {
            elements[i] = Long.toString(processingIds[i]);
        }
        return elements;
    }


    /**
     * Static form of toContentValues for callers that hold a BookDatabase reference instead of
     * calling on the instance.
     */
    public static ContentValues toContentValuesOf(BookDatabase s, BookEntry rq) {
        return s.toContentValues(rq);
    }


    /**
     * Static form of toEntryContentValues, which adds the source, autobuy, extra1 and need-new
     * interval on top of toContentValues.
     */
    public static ContentValues infoToContentValuesOf(BookDatabase s, BookEntry info) {
        return s.toEntryContentValues(info);
    }


    /**
     * Static form of updateBook. It runs at once on the database passed in.
     */
    public static void updateRowStatic(BookDatabase s, SQLiteDatabase database, BookEntry rq) {
        s.updateBook(database, rq);
    }


    /**
     * Inserts one new shelf row at once on the given database. booktype is fixed at 1, download_id
     * at -1, operatestatus at "add", and uid is the current NovelUtility.getCuid().
     */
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
            // Same absolute server-minus-update interval as insertBooks. For example update 8000
            // and server 6000 store 2000.
            row.put(DownloadColumns.bookneednewtime.name(), Math.abs(rq.serverTime - rq.updateTime));
            row.put(DownloadColumns.bookupdatetime.name(), rq.updateTime);
            row.put(DownloadColumns.booksrc.name(), rq.source);
            row.put(DownloadColumns.bookreadtime.name(), rq.readTime);
            row.put(DownloadColumns.bookaccesstime.name(), rq.accessTime);
            row.put(DownloadColumns.booktype.name(), 1);
            row.put(DownloadColumns.contenttype.name(), rq.contentType);
            row.put(DownloadColumns.viewprogress.name(), rq.progress);
            row.put(DownloadColumns.viewposition.name(), rq.readPosition);
            row.put(DownloadColumns.bookdownloadinfo.name(), rq.downloadInfo);
            row.put(DownloadColumns.download_id.name(), -1);
            // The free flag is put only when it has text; otherwise the column is left out of the
            // insert.
            if (!TextUtils.isEmpty(rq.getBookFree())) {
                row.put(DownloadColumns.bookfree.name(), rq.getBookFree());
            }
            row.put(DownloadColumns.txtid.name(), rq.txtId);
            row.put(DownloadColumns.uid.name(), NovelUtility.getCuid());
            row.put(DownloadColumns.operatestatus.name(), "add");
            // A recommended book is stamped with the current time. Any other book keeps the
            // operate time it arrived with.
            if (!bookrecommend) {
                row.put(DownloadColumns.operatetime.name(), rq.operateTime);
            } else {
                row.put(DownloadColumns.operatetime.name(), System.currentTimeMillis());
            }
            row.put(DownloadColumns.currentcid.name(), rq.currentCid);
            // chapterprogress receives the same value as viewprogress.
            row.put(DownloadColumns.chapterprogress.name(), rq.progress);
            row.put(DownloadColumns.bookneednew.name(), rq.needNew);
            row.put("extra1", rq.extraInfo);
            // insertOrThrow raises SQLException on failure, for example a constraint violation.
            // The catch below only prints it, so the caller cannot tell the row was not added.
            database.insertOrThrow("searchboxdownload",null,row);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static form of updateChapterInfo, applied to the given database at once.
     */
    public static void updateChapterInfoStatic(BookDatabase s, SQLiteDatabase database, BookEntry rq){
        s.updateChapterInfo(database,rq);
    }


    /**
     * Gives callers holding an instance access to the helper that opens SearchBoxNovel.db.
     */
    public static SQLiteOpenHelper getDbHelper(BookDatabase s){
        return s.dbHelper;
    }

    /**
     * Table name. Several methods below write the same "searchboxdownload" literal directly.
     */
    public static final String DB_NAME = "searchboxdownload";


    public static void moveToOnline(BookDatabase bookDatabase, SQLiteDatabase database, BookEntry book, int bookType) {
        // Rewrites this user's row for the book, if it is type 1 or 2, as an "add" with fresh
        // values. The update runs at once on the given database.
        bookDatabase.modified = true;

        // gid=? AND (booktype = 1 OR booktype = 2), followed by the uid selection
        StringBuilder where = new StringBuilder();
        where.append(DownloadColumns.gid.name()).append("=? AND (");
        DownloadColumns booktype = DownloadColumns.booktype;
        where.append(booktype.name()).append(" = ").append(1).append(" OR ");
        where.append(booktype.name()).append(" = ").append(2).append(")");
        where.append(bookDatabase.buildUidSelection());

        // The row is matched by book.gid, while toContentValues only writes the gid column from
        // groupId when groupId is positive.
        String[] whereArgs = new String[]{String.valueOf(book.gid)};
        ContentValues values = bookDatabase.toContentValues(book);
        // -1 keeps whatever booktype toContentValues put, which happens only when book.bookType is
        // positive.
        if (bookType != -1) {
            values.put(booktype.name(), Integer.valueOf(bookType));
        }
        values.put(DownloadColumns.contenttype.name(), Integer.valueOf(book.contentType));
        if (!TextUtils.isEmpty(book.downloadInfo)) {
            values.put(DownloadColumns.bookdownloadinfo.name(), book.downloadInfo);
        }
        values.put(DownloadColumns.uid.name(), NovelUtility.getCuid());
        values.put(DownloadColumns.operatestatus.name(), "add");
        // The operate time is always reset to now, so the change counts as the newest operation on
        // the row.
        values.put(DownloadColumns.operatetime.name(), Long.valueOf(System.currentTimeMillis()));
        Logger3.logDebug("NovelCloudSync", "add novel(onlineNT to online): " + System.currentTimeMillis());
        // Exceptions from the update are not caught here and reach the caller.
        database.update(DB_NAME, values, where.toString(), whereArgs);
    }


    /**
     * Builds the same OR list of "(download_id = ? )" terms as buildIdsWhereClause, without the
     * booktype filter. Three ids give "((download_id = ? )OR (download_id = ? )OR (download_id = ?
     * ))".
     */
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
        builder.append(")");
        // Logs the clause only when AppContext.debug is set.
        if (AppContext.debug) {
            Log.d("NovelSqlOperator", "getWhereClauseForIds " + builder.toString());
        }
        return builder.toString();
    }


    public static void updateRows(BookDatabase bookDatabase, SQLiteDatabase database, List list) {
        // The flag is set even when the list is null or empty and nothing is written.
        bookDatabase.modified = true;
        if (list != null && !list.isEmpty()) {
            try {
                // The list is unchecked, so a non-BookEntry element throws ClassCastException here,
                // which the catch below absorbs.
                for (BookEntry book : (List<BookEntry>) list) {
                    // Each book is written through updateChapterInfo on the same database. Because
                    // the catch sits outside the loop, the first failure stops the remaining books
                    // from being written.
                    bookDatabase.updateChapterInfo(database, book);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void updateBookState(BookDatabase bookDatabase, SQLiteDatabase database, BookEntry book, int targetType) {
        bookDatabase.modified = true;

        // Matches this user's rows for the gid whatever their booktype.
        StringBuilder where = new StringBuilder();
        where.append(DownloadColumns.gid.name()).append("=?");
        where.append(bookDatabase.buildUidSelection());

        String[] whereArgs = new String[]{String.valueOf(book.gid)};

        try {
            ContentValues values = bookDatabase.toContentValues(book);

            // -1 leaves the booktype that toContentValues chose, which is set only for positive
            // types.
            if (targetType != -1) {
                values.put(DownloadColumns.booktype.name(), targetType);
            }
            if (!TextUtils.isEmpty(book.downloadInfo)) {
                values.put(DownloadColumns.bookdownloadinfo.name(), book.downloadInfo);
            }
            // toContentValues writes updateTime only when it is positive. This check lets any
            // non-zero value through, so -5 would be stored here too.
            if (book.updateTime != 0) {
                values.put(DownloadColumns.bookupdatetime.name(), book.updateTime);
            }
            values.put(DownloadColumns.contenttype.name(), book.contentType);
            // The row is always marked "add", even if it was marked "del" before.
            values.put(DownloadColumns.operatestatus.name(), "add");

            database.update(DB_NAME, values, where.toString(), whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs in two phases: the cursor is built inside a transaction, then the rows are read after
     * endTransaction. Both phases catch their own errors, so a failure gives an empty or partial
     * list, never an exception.
     */
    public ArrayList<BookEntry> getBooksByGid(long gid) {
        ArrayList<BookEntry> books = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();

            // select * from searchboxdownload where booktype in ( 0,1) AND gid = ?, followed by the uid selection
            StringBuilder sql = new StringBuilder();
            // Selects this user's rows for the gid whose booktype is 0 or 1.
            sql.append("select * from ").append(DB_NAME).append(" where ");
            sql.append(DownloadColumns.booktype.name()).append(" in ( ");
            sql.append(0).append(",").append(1);
            sql.append(") AND ");
            sql.append(DownloadColumns.gid.name());
            sql.append(" = ?");
            sql.append(buildUidSelection());

            // The gid is bound as a parameter, not written into the SQL text.
            cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(gid)});

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) db.endTransaction();
        }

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

                // Walks every row, adding one BookEntry each, until moveToNext reports there are
                // no more rows.
                cursor.moveToFirst();
                while (true) {
                    BookEntry book = new BookEntry();
                    // Both gid and groupId on the entry carry the row's gid, so callers may read
                    // either one.
                    book.gid = book.groupId = cursor.getLong(indexId);
                    book.bookType = cursor.getInt(indexBookType);
                    book.novelName = cursor.getString(indexName);
                    book.needNewTime = cursor.getInt(indexNeedNewTime);
                    book.latestChapter = cursor.getString(indexNewChapter);
                    book.url = cursor.getString(indexCover);
                    book.updateTime = cursor.getLong(indexUpdateTime);
                    book.source = cursor.getString(indexSrc);
                    book.readPosition = cursor.getString(indexViewPos);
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
            CursorUtils.closeCursorQuietly(cursor);
        }
        return books;
    }


    /**
     * Returns a cursor over all columns of this user's rows for the gid, of any booktype. The
     * caller must close it. It is also added to openCursors.
     */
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

            // Passing null as the column list selects every column.
            cursor = db.query(
                DB_NAME,
                null,
                selection.toString(),
                new String[]{String.valueOf(gid)},
                null, null, null);

            openCursors.add(cursor);
            db.setTransactionSuccessful();
            // The return inside try still runs the finally block, so the transaction is ended
            // before the caller gets the cursor.
            return cursor;
        } catch (SQLException e) {
            e.printStackTrace();
            // If the query throws, cursor is still null, so the caller receives null.
            return cursor;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }


    /**
     * Updates this user's rows for the book at once on the given database. Any SQLException
     * reaches the caller.
     */
    public final void updateChapterInfo(SQLiteDatabase db, BookEntry book) {
        StringBuilder where = new StringBuilder();
        where.append(DownloadColumns.gid.name()).append("=? ");
        where.append(buildUidSelection());

        String[] whereArgs = new String[]{String.valueOf(book.gid)};
        ContentValues values = toContentValues(book);

        // The interval is written only when both times are positive. For example server 1000 and
        // update 400 store 600.
        if (book.updateTime > 0 && book.serverTime > 0) {
            long diff = Math.abs(book.serverTime - book.updateTime);
            values.put(DownloadColumns.bookneednewtime.name(), diff);
        }
        // Unlike toContentValues, which skips empty text, this always writes currentChapter, so a
        // null or empty value clears the stored chapter.
        values.put(DownloadColumns.bookcurrentchapter.name(), book.currentChapter);

        db.update(DB_NAME, values, where.toString(), whereArgs);
    }


    public void updateBookDetailsAsync(int targetBookType, String bookName, String cover, String author, long gid, float progress, String downloadAttachment) {
        // Queues an update of this user's booktype 2 row for the gid. The row is changed later, on
        // the task executor.
        modified = true;

        // booktype = 2 AND gid=? , followed by the uid selection
        StringBuilder where = new StringBuilder();
        where.append(DownloadColumns.booktype.name()).append(" = ").append(2);
        where.append(" AND ");
        where.append(DownloadColumns.gid.name()).append("=? ");
        where.append(buildUidSelection());

        String whereStr = where.toString();
        String[] whereArgs = new String[]{String.valueOf(gid)};

        // BookDetailsUpdateTask receives the selection text and the gid argument already built, so
        // the queued task does not rebuild them.
        runDbTask(new BookDetailsUpdateTask(this, bookName, cover, author, progress, downloadAttachment, whereStr, whereArgs), null);
    }


    public void deleteBookFiles(boolean isExpand, long gid) {
        modified = true;
        // queryDownloadItemByGid returns an empty DownloadItem, not null, when no row matches, so
        // the fields read below are never dereferenced through null.
        BaseBookInfo book = queryDownloadItemByGid(gid);

        String attachment = book.attachment;
        if (!TextUtils.isEmpty(attachment)) {
            // Attachment ids are stored joined by "_"
            String[] ids = attachment.split("_");
            int length = ids.length;
            long[] attachmentArray = new long[length];
            for (int i = 0; i < ids.length; i++) {
                // Each piece goes through NovelUtility.parseLongOrDefault, which supplies the
                // value used for any piece that is not a number.
                attachmentArray[i] = NovelUtility.parseLongOrDefault(ids[i]);
            }

            if (length > 0) {
                // The boolean overload is chosen here: it removes cached and, optionally, stored
                // files for these ids.
                deleteByIds(isExpand, attachmentArray);
            }
        }

        // The book's own download id is always handled, even when it has no attachments. For a
        // missing row it is whatever a new DownloadItem holds.
        deleteByIds(isExpand, book.downloadId);
    }

    /**
     * Column list passed to the downloads provider by getFinishedDownloads.
     */
    public static final String[] PROJECTION_COLUMNS = {"_id", "title", "mimetype", "total_bytes", "status", "current_bytes", "lastmod", "_data", "extra_info"};


    /**
     * Lists finished downloads from the system downloads provider, newest first, keeping only
     * those TextHelper classifies as type 6. The local row found by download id adds the reading
     * state to each one.
     */
    public ArrayList<DownloadItem> getFinishedDownloads() {
        ArrayList<DownloadItem> downloads = new ArrayList();
        Cursor cursor = null;
        String selection = "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
        // Bound in order: status = 200, is_visible_in_downloads_ui = 1, deleted != 1.
        String[] selectionAguments = new String[]{String.valueOf(200), String.valueOf(1), String.valueOf(1)};
        try {
            ContentResolver resolver = AppContext.getContext().getContentResolver();
            Uri uri = DownloadsContract.CONTENT_URI;
            String[] projection = PROJECTION_COLUMNS;

            cursor = resolver.query(uri, projection, selection, selectionAguments, "lastmod DESC");
            if (cursor != null && cursor.getCount() > 0) {

                int _id_column_index = cursor.getColumnIndex("_id");
                int mimetype_column_index = cursor.getColumnIndex("mimetype");
                int total_bytes_column_index = cursor.getColumnIndex("total_bytes");
                int _data_column_index = cursor.getColumnIndex("_data");
                int title_column_index = cursor.getColumnIndex("title");
                int lastmod_column_index = cursor.getColumnIndex("lastmod");
                cursor.moveToFirst();
                do {
                    String mimeType = cursor.getString(mimetype_column_index);
                    String title = cursor.getString(title_column_index);
                    // Only downloads classified as type 6 are listed
                    if (6 == TextHelper.classifyType(TextHelper.normalizeTitle(title), mimeType)) {
                        DownloadItem item = new DownloadItem();

                        long downloadId = cursor.getLong(_id_column_index);

                        Cursor cursor2 = null;
                        try {
                            // Looks up the local row whose download_id is this provider _id. Only
                            // booktype 0 or 1 rows with a non-negative download_id can match.
                            cursor2 = queryDownloadById(downloadId);
                            if (cursor2 == null || !cursor2.moveToFirst()) {
                                // With no local row the item gets progress -1 and an empty
                                // position, and its gid, author and cover stay at their defaults.
                                item.viewProgress = -1.0f;
                                item.viewPosition = "";
                            } else {
                                item.viewProgress = cursor2.getFloat(cursor2.getColumnIndex(DownloadColumns.viewprogress.name()));
                                item.viewPosition = cursor2.getString(cursor2.getColumnIndex(DownloadColumns.viewposition.name()));
                                item.gid = cursor2.getLong(cursor2.getColumnIndex(DownloadColumns.gid.name()));
                                item.author = cursor2.getString(cursor2.getColumnIndex(DownloadColumns.bookauthor.name()));
                                item.coverUrl = cursor2.getString(cursor2.getColumnIndex(DownloadColumns.bookcoverurl.name()));
                                item.free = cursor2.getString(cursor2.getColumnIndex(DownloadColumns.bookfree.name()));
                                item.txtId = cursor2.getString(cursor2.getColumnIndex(DownloadColumns.txtid.name()));
                            }

                            // These provider fields are set whether or not a local row was found.
                            item.totalSize = cursor.getLong(total_bytes_column_index);
                            item.novelName = title;
                            item.bookPath = cursor.getString(_data_column_index);
                            item.downloadedTime = cursor.getLong(lastmod_column_index);
                            item.downloadId = downloadId;

                            downloads.add(item);
                        } catch (Exception e) {
                            if (AppContext.debug) {
                                e.printStackTrace();
                            }
                        } finally {
                            // The per-row lookup cursor is closed on every pass, so it is not left
                            // open across the provider cursor's loop.
                            CursorUtils.closeCursorQuietly(cursor2);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return downloads;
    }


    public void updateBookRecord(int switchType, String chapterPos, String offsetLen, String chapterName, long gid, int status, float pro, String time) {
        // Queues a progress update for this user's booktype 1 row of the gid. The selection is
        // built from the booktype and gid columns through StringUtils3.
        this.modified = true;
        StringBuilder builder = new StringBuilder();
        StringBuilder conditionBuilder = StringUtils3.appendCondition(DownloadColumns.booktype, builder, " = ", 1, " AND ");
        String selection = StringUtils3.wrapClause(this, StringUtils3.buildSelection(DownloadColumns.gid, conditionBuilder, "=? "));
        String[] selectionArgs = {String.valueOf(gid)};
        // ReadProgressUpdate receives chapterPos, offsetLen, chapterName, pro, time and gid,
        // together with the selection text and its single gid argument.
        runDbTask(new ReadProgressUpdate(this, chapterPos, offsetLen, chapterName, pro, time, gid, selection, selectionArgs), null);
    }



    /**
     * Runs a query over all columns of searchboxdownload, limited to this user's rows. Returns
     * null if the database cannot be opened or the query throws. The caller owns and must close
     * the cursor.
     */
    public final Cursor queryDownloads(String selection, String[] selectionArgs) {
        Cursor cursor = null;
        SQLiteDatabase db;
        try {
            db = this.dbHelper.getReadableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            db.beginTransaction();
            cursor = db.query("searchboxdownload", null,
                    TextUtils.isEmpty(selection) ? getUserWhereClause() : selection + buildUidSelection(),
                    selectionArgs, null, null, null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // The transaction is ended even when the query throws.
            db.endTransaction();
        }
        return cursor;
    }


    /**
     * Returns the single most recently read book, or null when no row has a non-zero read time.
     */
    public NovelBookInfo queryLatestReadBook() {
        NovelBookInfo latestReadBookEntry = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();

            // The uid is bound to the exact NovelUtility.getCuid() value instead of
            // buildUidSelection, so rows saved under "anonymous" are not included unless the cuid
            // is "anonymous" itself.
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.uid.name() + " = ? and " + DownloadColumns.bookreadtime.name() + " != 0 order by " + DownloadColumns.bookreadtime.name() + " desc limit 1", new String[]{NovelUtility.getCuid()});
            if (cursor != null && cursor.moveToFirst()) {
                latestReadBookEntry = new NovelBookInfo();

                latestReadBookEntry.setGid(cursor.getLong(cursor.getColumnIndex(DownloadColumns.gid.name())));

                latestReadBookEntry.setProgress(cursor.getFloat(cursor.getColumnIndex(DownloadColumns.viewprogress.name())));

                latestReadBookEntry.setCurrentChapterName(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name())));

                latestReadBookEntry.setAuthor(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookauthor.name())));

                latestReadBookEntry.setName(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookname.name()))) ;

                latestReadBookEntry.setCoverUrl(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcoverurl.name()))) ;

                latestReadBookEntry.setCurrentChapterId(cursor.getString(cursor.getColumnIndex(DownloadColumns.currentcid.name())));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return latestReadBookEntry;
    }


    /**
     * Converts every booktype 1 row of this user, from queryByBookType, into a BookEntry. Returns
     * an empty list when there are none.
     */
    public ArrayList<BookEntry> getAllRecords() {
        ArrayList<BookEntry> bookEntries = new ArrayList();
        Cursor cursor = queryByBookType();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int urlIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int novelNameIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int needNewTimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int latestChapterIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int updateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int readPositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int sourceIndex = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int readTimeIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int accessTimeIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int needNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookTypeIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int freeIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int txtIdIndex = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int autoBuyIndex = cursor.getColumnIndex(DownloadColumns.autobuy.name());
                int uidIndex = cursor.getColumnIndex(DownloadColumns.uid.name());
                int operateStatusIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int operateTimeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCidIndex = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgressIndex = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                int readProgressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int contentTypeIndex = cursor.getColumnIndex(DownloadColumns.contenttype.name());
                int extra1Index = cursor.getColumnIndex("extra1");
                int currentChapterIndex = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int authorIndex = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                cursor.moveToFirst();
                do {
                    long gid = cursor.getLong(gidIndex);
                    String url = cursor.getString(urlIndex);
                    String novelName = cursor.getString(novelNameIndex);
                    long needNewTime = cursor.getLong(needNewTimeIndex);
                    String latestChapter = cursor.getString(latestChapterIndex);
                    long updateTime = cursor.getLong(updateTimeIndex);
                    String readPosition = cursor.getString(readPositionIndex);
                    String source = cursor.getString(sourceIndex);
                    long readTime = cursor.getLong(readTimeIndex);
                    long accessTime = cursor.getLong(accessTimeIndex);
                    int needNew = cursor.getInt(needNewIndex);
                    int bookType = cursor.getInt(bookTypeIndex);
                    String free = cursor.getString(freeIndex);
                    String txtId = cursor.getString(txtIdIndex);
                    String autoBuy = cursor.getString(autoBuyIndex);
                    String uid = cursor.getString(uidIndex);
                    String operateStatus = cursor.getString(operateStatusIndex);
                    long operateTime = cursor.getLong(operateTimeIndex);
                    String currentCid = cursor.getString(currentCidIndex);
                    float chapterProgress = cursor.getFloat(chapterProgressIndex);
                    float readProgress = cursor.getFloat(readProgressIndex);
                    int contentType = cursor.getInt(contentTypeIndex);
                    String extra1 = cursor.getString(extra1Index);
                    String currentChapter = cursor.getString(currentChapterIndex);
                    String author = cursor.getString(authorIndex);

                    // The argument order alone binds each column to a BookEntry field, so keep it
                    // when reordering.
                    BookEntry book = new BookEntry(gid, url, novelName, needNewTime, latestChapter, updateTime, readPosition, source, readTime, accessTime, needNew, bookType, free, txtId, autoBuy, uid, operateStatus, operateTime, currentCid, chapterProgress,readProgress, contentType, extra1, currentChapter, author );
                    bookEntries.add(book);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failing row ends the listing; entries read so far are kept
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return bookEntries;
    }



    /**
     * Returns a cursor over this user's booktype 1 rows, or null if the query fails. The caller
     * closes it.
     */
    public final Cursor queryByBookType() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = this.dbHelper.getReadableDatabase();
            db.beginTransaction();
            // The 1 is bound as the only argument; the user clause that follows carries its own
            // quoted values.
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.booktype.name() + " = ?" + buildUidSelection(), new String[]{String.valueOf(1)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return cursor;
    }


    /**
     * The query has no ORDER BY, so when several rows share the txt id, which one comes first is
     * up to SQLite.
     */
    public BookEntry getByTxtId(String txt_id) {
        List<BookEntry> books = queryBooks(DownloadColumns.txtid.name() + " = ? ", new String[]{txt_id});
        return books.size() > 0 ? books.get(0) : null;
    }


    public OfflineUrlInfo getOfflineUrlInfo(long gid) {
        // Reads through queryByGid, which matches rows of any booktype, and uses only the first
        // row.
        Cursor cursor = queryByGid(gid);
        // Never null: callers get an empty OfflineUrlInfo when there is no row or the read fails.
        OfflineUrlInfo offlineUrlInfo = new OfflineUrlInfo();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int offlineurlColumnIndex = cursor.getColumnIndex(DownloadColumns.offlineurl.name());
                int offlineurltimeColumnIndex = cursor.getColumnIndex(DownloadColumns.offlineurltime.name());
                cursor.moveToFirst();
                offlineUrlInfo.offlineUrl = cursor.getString(offlineurlColumnIndex);
                offlineUrlInfo.offlineUrlTime = cursor.getLong(offlineurltimeColumnIndex);
            }
        } catch (Exception e) {

            if (AppContext.debug) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return offlineUrlInfo;
    }


    /**
     * Despite the parameter name, the value is matched against download_id. A negative value
     * matches nothing because download_id must also be >= 0. Only booktype 0 or 1 rows of this
     * user count. Returns null on SQLException. The caller closes the cursor.
     */
    public final Cursor queryDownloadById(long gid) {
        SQLiteDatabase conn = null;
        try {
            conn = dbHelper.getReadableDatabase();
            conn.beginTransaction();
            Cursor cursor = conn.query("searchboxdownload", null, DownloadColumns.download_id.name() + " = ? AND " + DownloadColumns.download_id.name() + " >=0" + " "
                            + " AND ("+DownloadColumns.booktype.name()+" = "+1+" OR "+DownloadColumns.booktype.name()+" = "+0+")"+buildUidSelection(),
                    new String[]{String.valueOf(gid)}, null, null, null);
            conn.setTransactionSuccessful();

            return cursor;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.endTransaction();
            }
        }
        return null;
    }



    public ArrayList<BookEntry> getAllDownloads() {
        ArrayList<BookEntry> list = new ArrayList<BookEntry>();
        SQLiteDatabase conn = null;
        Cursor cursor = null;
        try {
            conn = dbHelper.getReadableDatabase();
            // Each entry except the last ends with ",", so concatenating them in order gives a
            // valid column list ending in extra1.
            String DOWNLOAD_OBJECT_PROJECTION[] = {DownloadColumns.gid.name() + ",",
                    DownloadColumns.bookcoverurl.name() + ",", DownloadColumns.bookname.name() + ",",
                    DownloadColumns.booknewchapter.name()  + ",", DownloadColumns.bookupdatetime.name() + ",",
                    DownloadColumns.viewposition.name() + ",", DownloadColumns.booksrc.name() + ",",
                    DownloadColumns.bookreadtime.name() + ",", DownloadColumns.bookaccesstime.name() + ",",
                    DownloadColumns.bookneednew.name() + ",", DownloadColumns.booktype.name() + ",",
                    DownloadColumns.contenttype.name() + ",", DownloadColumns.download_id.name() + ",",
                    DownloadColumns.bookcurrentchapter.name() + ",", DownloadColumns.operatetime.name() + "," ,
                    DownloadColumns.currentcid.name() + "," ,DownloadColumns.viewprogress.name() + "," ,
                    DownloadColumns.bookauthor.name() + ",","extra1"};
            conn.beginTransaction();
            StringBuilder sb = new StringBuilder();
            for (String s : DOWNLOAD_OBJECT_PROJECTION) {
                sb.append(s);
            }

            // Selects this user's booktype 1 rows whose download_id is negative.
            cursor = conn.rawQuery(new StringBuilder().append("select ").append(sb.toString()).append(" from ").append("searchboxdownload").append(" where ")
                    .append(DownloadColumns.booktype.name()).append(" = ?").append(" and ")
                    .append(DownloadColumns.download_id.name()).append(" < 0").append(buildUidSelection()).toString(),new String[]{String.valueOf(1)});
            conn.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.endTransaction();
            }
        }
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int idColumn = cursor.getColumnIndex(DownloadColumns.gid.name());
                int URLColumn = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int titleColumn = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int lastChapterColumn = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int lastrefreshColumn = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int viewpositionColumn =    cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int booksrcColumn =    cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int bookreadtimeColumn    = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookaccesstimeColumn    = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int bookneednewColumn    = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int booktypeColumn    = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int contenttypeColumn    = cursor.getColumnIndex(DownloadColumns.contenttype.name());
                int supplierColumn    = cursor.getColumnIndex(DownloadColumns.download_id.name());
                int bookcurrentchapterColumn    = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int operatetimeColumn    = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentcidColumn    = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int viewprogressColumn    = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int authorColumn    = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int extra1Column    = cursor.getColumnIndex("extra1");

                cursor.moveToFirst();
                do {
                    long id = cursor.getLong(idColumn);
                    String url = cursor.getString(URLColumn);
                    String title = cursor.getString(titleColumn);
                    String lastterm = cursor.getString(lastChapterColumn);
                    long refreshTime = cursor.getLong(lastrefreshColumn);
                    String viewosition = cursor.getString(viewpositionColumn);
                    String booksrc = cursor.getString(booksrcColumn);
                    long bookreadtime =    cursor.getLong(bookreadtimeColumn);
                    long bookaccesstime =    cursor.getLong(bookaccesstimeColumn);
                    int bookneednew =    cursor.getInt(bookneednewColumn);
                    int booktype =    cursor.getInt(booktypeColumn);
                    int contenttype =    cursor.getInt(contenttypeColumn);
                    long supplier =    cursor.getLong(supplierColumn);
                    String bookcurrentchapter = cursor.getString(bookcurrentchapterColumn);
                    long operatetime = cursor.getLong(operatetimeColumn);
                    String currentcid = cursor.getString(currentcidColumn);
                    float viewprogress = cursor.getFloat(viewprogressColumn);
                    String author = cursor.getString(authorColumn);
                    String extra1 = cursor.getString(extra1Column);

                    // This constructor is matched to its arguments by position alone, so the order
                    // of the values read above must stay as it is.
                    BookEntry entry = new BookEntry(id, url, title, lastterm, refreshTime, viewosition,booksrc,bookreadtime,bookaccesstime,bookneednew,booktype,contenttype,supplier, bookcurrentchapter, operatetime, currentcid, viewprogress, author, extra1);
                    list.add(entry);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (AppContext.debugEnabled) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return list;
    }


    /**
     * Queues deletion of this user's rows whose gid is in the list. With no ids it returns after
     * setting modified.
     */
    public void deleteByIds(long... gids) {
        modified = true;
        if (gids == null || gids.length == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        for (int i = 0; i < gids.length; i++) {
            if (i > 0) {
                builder.append("OR ");
            }
            // One term per gid, joined by OR. Two ids give "((gid = ? )OR (gid = ? ))", with the
            // user clause appended after it.
            builder.append("(").append(DownloadColumns.gid.name()).append(" = ? ").append(")");
        }
        builder.append(")");

        if (AppContext.debugEnabled) {
            Log.d("NovelSqlOperator", StringUtils3.newBuilder("getWhereClauseForgIds ").append(builder.toString()).toString());
        }

        String whereClause = withUserClause( this,new StringBuilder().append(builder.toString()));
        // The arguments are bound in the same order as the placeholders built above.
        String[] params = toStringArray(gids);
        runDbTask(new DeleteDownloadsTask(this, whereClause, params), null);

    }


    /**
     * Passes book and key to an UpdateTask for the row whose gid is book.groupId and whose booktype is
     * 1, 2 or 0.
     */
    public void updateBookStatus(BookEntry book, int key) {
        // Queues a BookUpdateTask with the book and key for this user's row of the gid whose
        // booktype is 1, 2 or 0.
        modified = true;
        StringBuilder builder = StringUtils3.appendColumn(DownloadColumns.gid, new StringBuilder(), "=? AND (");
        DownloadColumns booktype = DownloadColumns.booktype;
        builder = StringUtils3.appendCondition(booktype, builder, " = ", 1, " OR ");
        builder = StringUtils3.appendCondition(booktype, builder, " = ", 2, " OR ");
        builder = StringUtils3.appendCondition(booktype, builder, " = ", 0, ")");

        String whereClause = withUserClause(this,builder);
        // Bound to book.groupId, not book.gid.
        String[] params = {String.valueOf(book.groupId)};
        runDbTask(new BookUpdateTask(this, book, key, whereClause, params), null);
    }


    /**
     * Reads rows through queryDownloads, so an empty selection returns all of this user's rows.
     * Any error leaves a partial or empty list.
     */
    public final List<BookEntry> queryBooks(String selection, String[] params) {
        List<BookEntry> books = new ArrayList<BookEntry>();
        Cursor cursor = queryDownloads(selection, params);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidColumn = cursor.getColumnIndex(DownloadColumns.gid.name());
                int typeColumn = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int cover_urlColumn = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int nameColumn = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int neednewtimeColumn = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int chapterColumn = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int updatetimeColumn = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int srcColumn = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int viewpositionColumn = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int downloadinfoColumn = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                int freeColumn = cursor.getColumnIndex(DownloadColumns.is_read.name());
                int viewprogress = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int authorColumn = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int isneedColumn = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int currentchapterColumn = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int bookreadtimeColumn = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookaccesstimeColumn = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int lastcidColumn = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                int lastchapterColumn = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                int attachmentColumn = cursor.getColumnIndex(DownloadColumns.attachment.name());
                int bookfreeColumn = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int txtidcColumn = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int uidcColumn = cursor.getColumnIndex(DownloadColumns.uid.name());
                int operateStatusColumn = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int operateTimeColumn = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCidColumn = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgressColumn = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                cursor.moveToFirst();
                do {
                    BookEntry book;
                    int type = cursor.getInt(typeColumn);
                    // book type 0 rows are download items, all other types are book entries
                    if (type == 0) {
                        long id = cursor.getLong(gidColumn);
                        String title = cursor.getString(nameColumn);
                        long neednewtime = cursor.getInt(neednewtimeColumn);
                        String lastChapter = cursor.getString(chapterColumn);
                        String bookGopIconUrl = cursor.getString(cover_urlColumn);
                        long lastrefreshTime = cursor.getLong(updatetimeColumn);
                        String viewpoint = cursor.getString(viewpositionColumn);
                        boolean isUnRead = cursor.getInt(freeColumn) != 1;
                        Float myloc = cursor.getFloat(viewprogress);
                        String author = cursor.getString(authorColumn);
                        int isneed = cursor.getInt(isneedColumn);
                        long bookreadtime = cursor.getLong(bookreadtimeColumn);
                        long bookaccesstime = cursor.getLong(bookaccesstimeColumn);
                        String bookdownloadinfo = cursor.getString(downloadinfoColumn);
                        String lastcid = cursor.getString(lastcidColumn);
                        String lastchapter = cursor.getString(lastchapterColumn);
                        String attachment = cursor.getString(attachmentColumn);
                        String bookfree = cursor.getString(bookfreeColumn);
                        String txtidc = cursor.getString(txtidcColumn);
                        String uidc = cursor.getString(uidcColumn);
                        String operatestatus = cursor.getString(operateStatusColumn);
                        long operatetime = cursor.getLong(operateTimeColumn);
                        String currentcid = cursor.getString(currentCidColumn);
                        float chapterprogress = cursor.getFloat(chapterProgressColumn);
                        book = new DownloadItem(id, type, title, neednewtime, lastChapter, bookGopIconUrl, lastrefreshTime,viewpoint,isUnRead, myloc, author, isneed,bookreadtime,bookaccesstime,bookdownloadinfo,lastcid,lastchapter,attachment,bookfree,txtidc,uidc,operatestatus, operatetime, currentcid, chapterprogress);
                    } else {
                        long id = cursor.getLong(gidColumn);
                        String title = cursor.getString(nameColumn);
                        long neednewtime = cursor.getInt(neednewtimeColumn);
                        String lastChapter = cursor.getString(chapterColumn);
                        String bookGopIconUrl = cursor.getString(cover_urlColumn);
                        long lastrefreshTime = cursor.getLong(updatetimeColumn);
                        String booksrc = cursor.getString(srcColumn);
                        String viewpoint = cursor.getString(viewpositionColumn);
                        boolean isUnRead = cursor.getInt(freeColumn) != 1;
                        Float myloc = cursor.getFloat(viewprogress);
                        String author = cursor.getString(authorColumn);
                        int isneed = cursor.getInt(isneedColumn);
                        String bookcurrentchapter = cursor.getString(currentchapterColumn);
                        long bookreadtime = cursor.getLong(bookreadtimeColumn);
                        long bookaccesstime = cursor.getLong(bookaccesstimeColumn);
                        String bookdownloadinfo = cursor.getString(downloadinfoColumn);
                        String lastcid = cursor.getString(lastcidColumn);
                        String lastchapter = cursor.getString(lastchapterColumn);
                        String attachment = cursor.getString(attachmentColumn);
                        String bookfree = cursor.getString(bookfreeColumn);
                        String txtidc = cursor.getString(txtidcColumn);
                        String uidc = cursor.getString(uidcColumn);
                        String operatestatus = cursor.getString(operateStatusColumn);
                        long operatetime = cursor.getLong(operateTimeColumn);
                        String currentcid = cursor.getString(currentCidColumn);
                        float chapterprogress = cursor.getFloat(chapterProgressColumn);
                        book = new BookEntry(id, type, title, neednewtime, lastChapter, bookGopIconUrl, lastrefreshTime, booksrc, viewpoint, isUnRead, myloc, author, isneed,bookcurrentchapter,bookreadtime,bookaccesstime,bookdownloadinfo,lastcid,lastchapter,attachment,bookfree,txtidc,uidc,operatestatus, operatetime, currentcid, chapterprogress);
                        // Looked up by name on each row, not cached with the other column
                        // positions before the loop.
                        book.extraInfo = cursor.getString(cursor.getColumnIndex("extra1"));
                        book.contentType = cursor.getInt(cursor.getColumnIndex(DownloadColumns.contenttype.name()));
                    }
                    books.add(book);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (AppContext.debugEnabled) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }

        return books;
    }


    /**
     * Lists every row cloud sync covers, from queryCloudSyncBooks, copying only the fields needed
     * for the download list.
     */
    public ArrayList<BookEntry> queryDownloadList() {
        ArrayList<BookEntry> entryList = new ArrayList<BookEntry>();

        Cursor cursor = queryCloudSyncBooks();
        try {
            if (cursor != null){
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
                    final int bookNeedNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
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
            if (AppContext.debug) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }

        return entryList;
    }


    /**
     * Builds the list of shelf operations for cloud sync from the same rows as queryDownloadList,
     * keeping only the rows that pass the check below.
     */
    public ArrayList<BookEntry> queryOperateList() {
        ArrayList<BookEntry> entryList = new ArrayList<BookEntry>();

        Cursor cursor = queryCloudSyncBooks();
        try {
            if (cursor != null){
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


    /**
     * Writes the flag at once on the writable database, for this user's rows of the gid. Errors
     * are printed, not thrown.
     */
    public void updateBookNeedNew(long id, int needNew) {
        try {
            modified = true;
            String selection = DownloadColumns.gid.name() + "=? " + this.buildUidSelection();
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            String[] selectionArgs = new String[]{String.valueOf(id)};
            ContentValues values = new ContentValues();
            values.put(DownloadColumns.bookneednew.name(), needNew);
            database.update("searchboxdownload", values, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes cached files for the download ids and, when deleteFile is set, the stored files the
     * downloads provider lists for them. No row of searchboxdownload is changed here.
     */
    public void deleteByIds(boolean deleteFile,long... ids) {
        modified = true;
        Cursor cursor = null;
        try {
            if (ids == null || ids.length == 0) {
                // Returning from inside try still runs the finally block; the cursor is null at
                // that point.
                return;
            }

            List<String> paths = new ArrayList<String>();
            if (deleteFile) {
                // One "_id = ? " term per id, joined by OR, for the downloads provider.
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
                Uri baseUri = DownloadsContract.CONTENT_URI;
                cursor = AppContext.getContext().getContentResolver()
                        .query(baseUri, new String[]{"_data"}, where.toString(), args, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String path = cursor.getString(cursor.getInt(cursor.getColumnIndex("_data")));
                        paths.add(path);
                        cursor.moveToNext();
                    }
                }
            }
            // Runs whether or not deleteFile is set, so the cache is always cleared for these ids.
            bookCache.deleteFiles(ids);
            if (deleteFile) {
                for (int i = 0; i < paths.size(); i++) {
                    String fileName = paths.get(i);
                    if (fileName != null) {
                        File file = new File(fileName);
                        // Only paths that exist are deleted; the result of File.delete is not
                        // checked.
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }

    }


    /**
     * Returns a cursor over this user's rows of booktype 0, 1, 4 or 5 with a positive gid, or null
     * on failure. The caller closes it.
     */
    public Cursor queryAllDownloads() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            StringBuilder sb = new StringBuilder();
            sb.append("select * from searchboxdownload where ").append(DownloadColumns.booktype.name()).
                    append(" in (").append(" ").append(0).append(",").append(1).
                    append(",").append(4).append(",").append(5).append(")").append(" AND ").
                    append(DownloadColumns.gid.name()).append(" > 0");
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
        return cursor;
    }

    /**
     * Queues an insert of the book only when this user has no booktype 4 or 5 row with the same
     * txt id.
     */
    public void insertIfAbsent(BookEntry book) {
        modified = true;
        String txtId = book.txtId;

        Cursor checkCursor = null;
        SQLiteDatabase db = null;
        try {
            try {
                db = dbHelper.getReadableDatabase();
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

            // A failed check leaves the cursor null, and that case also queues the insert.
            if (checkCursor == null || checkCursor.getCount() == 0) {
                runDbTask(new InsertIfAbsentTask(this, book), null);
            }
        } finally {
            CursorUtils.closeCursorQuietly(checkCursor);
        }
    }


    /**
     * Queues SaveDownloadTask for the book with the value 1; the row is written later.
     */
    public void saveAsync(BookEntry book) {
        modified = true;
        runDbTask(new SaveDownloadTask(this, book, 1), null);
    }


    /**
     * Hands the task to TaskExecutor under the name "novel_db_task" and returns at once. The
     * callback may be null. Any Throwable while scheduling is printed and swallowed.
     */
    public final void runDbTask(SQLiteCallback task, DbCallback callback) {
        try {
            TaskExecutor.execute(new BookDatabaseTask(this, task, callback), "novel_db_task");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a map from txt id to book for this user's rows with a txt id. When two rows share a
     * txt id, the later row replaces the earlier one.
     */
    public Map<String, BookEntry> queryBookMap() {
        String selectClause = DownloadColumns.txtid.name() + " != ? ";
        String[] selectionArgs = new String[1];
        // In SQL, NULL != '' is not true, so rows whose txtid is NULL are left out along with
        // those holding an empty string.
        selectionArgs[0] = "";
        Map bookMap = new HashMap<>();
        Cursor cursor = queryDownloads(selectClause, selectionArgs);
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
                            BookEntry progress;
                            // Type 0 rows become DownloadItem, other types become BookEntry, the
                            // same split as queryBooks.
                            if (bookType == 0) {
                                progress = new DownloadItem(cursor.getLong(groupIdIdx), bookType, cursor.getString(novelNameIdx), (long) cursor.getInt(needNewTimeIdx), cursor.getString(latestChapterIdx), cursor.getString(coverUrlIdx), cursor.getLong(updateTimeIdx), cursor.getString(readPositionIdx), cursor.getInt(isReadIdx) != 1, (Float) cursor.getFloat(progressIdx), cursor.getString(authorIdx), cursor.getInt(needNewIdx), cursor.getLong(readTimeIdx), cursor.getLong(accessTimeIdx), cursor.getString(downloadInfoIdx), cursor.getString(lastCidIdx), cursor.getString(lastChapterIdx), cursor.getString(attachmentIdx), cursor.getString(bookFreeIdx), cursor.getString(txtIdIdx), cursor.getString(uidIdx), cursor.getString(operateStatusIdx), cursor.getLong(operateTimeIdx), cursor.getString(currentCidIdx), cursor.getFloat(chapterProgressIdx));
                            } else {
                                progress = new BookEntry(cursor.getLong(groupIdIdx), bookType, cursor.getString(novelNameIdx), (long) cursor.getInt(needNewTimeIdx), cursor.getString(latestChapterIdx), cursor.getString(coverUrlIdx), cursor.getLong(updateTimeIdx), cursor.getString(bookSrcIdx), cursor.getString(readPositionIdx), cursor.getInt(isReadIdx) != 1, (Float) cursor.getFloat(progressIdx), cursor.getString(authorIdx), cursor.getInt(needNewIdx), cursor.getString(currentChapterIdx), cursor.getLong(readTimeIdx), cursor.getLong(accessTimeIdx), cursor.getString(downloadInfoIdx), cursor.getString(lastCidIdx), cursor.getString(lastChapterIdx), cursor.getString(attachmentIdx), cursor.getString(bookFreeIdx), cursor.getString(txtIdIdx), cursor.getString(uidIdx), cursor.getString(operateStatusIdx), cursor.getLong(operateTimeIdx), cursor.getString(currentCidIdx), cursor.getFloat(chapterProgressIdx));
                            }
                            bookMap.put(progress.txtId, progress);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    if (AppContext.isDebug) e.printStackTrace();
                }
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return bookMap;
    }


    public void saveBookAsync(BookEntry bookEntry) {
        // Same task and callback pair as markAndSaveBook, but this method does not set modified.
        runDbTask(new DatabaseCallback(this, bookEntry), new NoOpCallback(this));
    }


    /**
     * Returns a cursor over this user's booktype 1 or 2 rows for the gid. SQLException is printed
     * and other exceptions are dropped, both giving null. No transaction is used. The caller
     * closes the cursor.
     */
    public Cursor queryBookRowsByGid(long gid) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().rawQuery("select * from searchboxdownload where " + DownloadColumns.gid.name() + " = ? and " + DownloadColumns.booktype.name() + " in (" + 1 + "," + 2 + ")" + buildUidSelection(), new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e2) {
        }
        return cursor;
    }


    /**
     * Returns the download row for the gid, as the first match. Never returns null: a new, empty
     * DownloadItem is returned when no row matches.
     */
    public DownloadItem queryDownloadItemByGid(long gid) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = dbHelper.getReadableDatabase();
            database.beginTransaction();
            // A row counts when its booktype is 0, or when it is 1 with a download_id of at least
            // 0.
            cursor = database.rawQuery("select * from searchboxdownload where " + DownloadColumns.gid.name() + " = ? and (" + DownloadColumns.booktype.name() + " =" + 0 + " or (" + DownloadColumns.booktype.name() + " = " + 1 + " and " + DownloadColumns.download_id.name() + " >= 0))" + buildUidSelection(), new String[]{String.valueOf(gid)});
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (database != null) database.endTransaction();
        }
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
                        // Only the first matching row is copied.
                        cursor.moveToFirst();
                        progress.groupId = cursor.getLong(groupIdIdx);
                        progress.bookType = cursor.getInt(bookTypeIdx);
                        progress.url = cursor.getString(coverUrlIdx);
                        progress.novelName = cursor.getString(novelNameIdx);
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


    /**
     * Sets modified, then queues DatabaseCallback for the entry with a NoOpCallback.
     */
    public void markAndSaveBook(BookEntry entry) {
        modified = true;
        runDbTask(new DatabaseCallback(this, entry), new NoOpCallback(this));
    }


    /**
     * Returns "" for both null and empty text, so callers never see null.
     */
    public final String emptyIfNull(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Column list used when querying the downloads provider in queryVisibleTasks,
     * isDownloadVisible and isDownloadComplete.
     */
    public static final String[] DOWNLOAD_PROJECTION = {"_id", "title", "mimetype", "total_bytes", "status",
            "current_bytes", "lastmod", "_data", "extra_info"};


    /**
     * Puts only the fields that carry a value, so an update built from it leaves the other stored
     * columns alone. Empty strings, non-positive times and ids, a needNew of -1, a chapterProgress
     * of -1 and a null or negative readProgress are all skipped. Because bookType must be
     * positive, this map can never set a row to type 0. uid is always written with the current
     * NovelUtility.getCuid().
     */
    public final ContentValues toContentValues(BookEntry bookInfo) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(bookInfo.author)) {
            values.put(DownloadColumns.bookauthor.name(), bookInfo.author);
        }
        if (bookInfo.bookType > 0) {
            values.put(DownloadColumns.booktype.name(), Integer.valueOf(bookInfo.bookType));
        }
        if (!TextUtils.isEmpty(bookInfo.latestChapter)) {
            values.put(DownloadColumns.booknewchapter.name(), bookInfo.latestChapter);
        }
        if (!TextUtils.isEmpty(bookInfo.novelName)) {
            values.put(DownloadColumns.bookname.name(), bookInfo.novelName);
        }
        if (!TextUtils.isEmpty(bookInfo.url)) {
            values.put(DownloadColumns.bookcoverurl.name(), bookInfo.url);
        }
        if (bookInfo.readTime > 0) {
            values.put(DownloadColumns.bookreadtime.name(), Long.valueOf(bookInfo.readTime));
        }
        if (bookInfo.accessTime > 0) {
            values.put(DownloadColumns.bookaccesstime.name(), Long.valueOf(bookInfo.accessTime));
        }
        if (bookInfo.groupId > 0) {
            values.put(DownloadColumns.gid.name(), Long.valueOf(bookInfo.groupId));
        }
        if (bookInfo.needNew != -1) {
            values.put(DownloadColumns.bookneednew.name(), Integer.valueOf(bookInfo.needNew));
        }
        if (bookInfo.updateTime > 0) {
            values.put(DownloadColumns.bookupdatetime.name(), Long.valueOf(bookInfo.updateTime));
        }
        if (!TextUtils.isEmpty(bookInfo.lastCid)) {
            values.put(DownloadColumns.lastcid.name(), bookInfo.lastCid);
        }
        if (!TextUtils.isEmpty(bookInfo.downloadInfo)) {
            values.put(DownloadColumns.bookdownloadinfo.name(), bookInfo.downloadInfo);
        }
        if (!TextUtils.isEmpty(bookInfo.lastOfflineChapter)) {
            values.put(DownloadColumns.lastchapter.name(), bookInfo.lastOfflineChapter);
        }
        if (!TextUtils.isEmpty(bookInfo.readPosition)) {
            values.put(DownloadColumns.viewposition.name(), bookInfo.readPosition);
        }
        // readProgress is a Float object, so it is checked for null before its value is compared.
        if (bookInfo.readProgress != null && bookInfo.readProgress.floatValue() >= 0.0f) {
            values.put(DownloadColumns.viewprogress.name(), bookInfo.readProgress);
        }
        if (!TextUtils.isEmpty(bookInfo.getUid())) {
            values.put(DownloadColumns.bookfree.name(), bookInfo.getUid());
        }
        values.put(DownloadColumns.uid.name(), NovelUtility.getCuid());
        if (!TextUtils.isEmpty(bookInfo.operateStatus)) {
            values.put(DownloadColumns.operatestatus.name(), bookInfo.operateStatus);
        }
        if (bookInfo.operateTime > 0) {
            values.put(DownloadColumns.operatetime.name(), Long.valueOf(bookInfo.operateTime));
        }
        if (!TextUtils.isEmpty(bookInfo.currentCid)) {
            values.put(DownloadColumns.currentcid.name(), bookInfo.currentCid);
        }
        if (bookInfo.chapterProgress != -1.0f) {
            values.put(DownloadColumns.chapterprogress.name(), Float.valueOf(bookInfo.chapterProgress));
        }
        if (!TextUtils.isEmpty(bookInfo.getCurrentChapter())) {
            values.put(DownloadColumns.bookcurrentchapter.name(), bookInfo.getCurrentChapter());
        }
        return values;
    }


    /**
     * Returns a book with the first row of queryBookRowsByGid, meaning booktype 1 or 2 for this
     * user. Returns null when no row matches or a read fails.
     */
    public BookEntry queryDownloadInfo(long j) {
        BookEntry bookEntry = null;
        Cursor cursor = null;
        try {
            cursor = queryBookRowsByGid(j);
            if (cursor != null && cursor.moveToFirst()) {
                bookEntry = new BookEntry();
                bookEntry.groupId = cursor.getLong(cursor.getColumnIndex(DownloadColumns.gid.name()));
                bookEntry.readProgress = cursor.getFloat(cursor.getColumnIndex(DownloadColumns.viewprogress.name()));
                bookEntry.readPosition = cursor.getString(cursor.getColumnIndex(DownloadColumns.viewposition.name()));
                bookEntry.currentChapter = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name()));
                bookEntry.bookType = cursor.getInt(cursor.getColumnIndex(DownloadColumns.booktype.name()));
                bookEntry.downloadInfo = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name()));
                bookEntry.offlineUrl = cursor.getString(cursor.getColumnIndex(DownloadColumns.offlineurl.name()));
                bookEntry.uid = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookfree.name()));
                bookEntry.autoBuy = cursor.getString(cursor.getColumnIndex(DownloadColumns.autobuy.name()));
                bookEntry.txtId = cursor.getString(cursor.getColumnIndex(DownloadColumns.txtid.name()));
                bookEntry.author = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookauthor.name()));
                bookEntry.novelName = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookname.name()));
                bookEntry.url = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcoverurl.name()));
                bookEntry.contentType = cursor.getInt(cursor.getColumnIndex(DownloadColumns.contenttype.name()));
                bookEntry.currentCid = cursor.getString(cursor.getColumnIndex(DownloadColumns.currentcid.name()));
                // a site book's data (hijack_*), which its readers (ShelfHijackHelper, the site page's bridge) take as extraJson
                bookEntry.extraJson = cursor.getString(cursor.getColumnIndex("extra1"));
            }
            return bookEntry;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
    }


    /**
     * Queues one BatchTask when at least one of the three lists has items. Otherwise nothing is
     * scheduled, though modified is still set.
     */
    public void applyBatch(List<BookEntry> added, List<Long> removed, List<BookEntry> changed) {
        modified = true;
        if ((added != null && !added.isEmpty()) || ((removed != null && !removed.isEmpty()) || (changed != null && !changed.isEmpty()))) {
            runDbTask(new BatchTask(this, added, removed, changed), null);
        }
    }


    /**
     * Lists every visible, not deleted download in the downloads provider whatever its status,
     * newest first, keeping type 6 entries. Each item gets reading state from the local row and
     * segment data from the provider's extra_info JSON. Synchronized, so only one thread builds
     * the list at a time.
     */
    public synchronized ArrayList<DownloadItem> queryVisibleTasks() {
        ArrayList<DownloadItem> arrayList = new ArrayList<>();
        String[] selectionArgs = {String.valueOf(1), String.valueOf(1)};
        Cursor cursor = null;
        try {
            cursor = AppContext.getContext().getContentResolver().query(DownloadsContract.CONTENT_URI, DOWNLOAD_PROJECTION, "is_visible_in_downloads_ui= ? AND deleted!= ?", selectionArgs, "lastmod DESC");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int idColumn = cursor.getColumnIndex("_id");
                int mimeTypeColumn = cursor.getColumnIndex("mimetype");
                int totalBytesColumn = cursor.getColumnIndex("total_bytes");
                int dataColumn = cursor.getColumnIndex("_data");
                int titleColumn = cursor.getColumnIndex("title");
                int downloadedTimeColumn = cursor.getColumnIndex("lastmod");
                int statusColumn = cursor.getColumnIndex("status");
                int extraInfoColumn = cursor.getColumnIndex("extra_info");
                int currentBytesColumn = cursor.getColumnIndex("current_bytes");
                int lastModColumn = cursor.getColumnIndex("lastmod");
                boolean moveToNext;
                do {
                    String mimeType = cursor.getString(mimeTypeColumn);
                    String title = cursor.getString(titleColumn);
                    int status = cursor.getInt(statusColumn);
                    // JSONObject throws JSONException on malformed text. That exception reaches
                    // the outer catch, which ends the listing and returns the items collected so
                    // far.
                    JSONObject extraInfo = cursor.getString(extraInfoColumn) != null ? new JSONObject(cursor.getString(extraInfoColumn)) : null;
                    long lastModified = cursor.getLong(lastModColumn);
                    if (6 == TextHelper.classifyType(TextHelper.normalizeTitle(title), mimeType)) {
                        DownloadItem downloadItem = new DownloadItem();
                        long downloadId = cursor.getLong(idColumn);
                        Cursor queryDownloadById = queryDownloadById(downloadId);
                        try {
                        if (queryDownloadById == null || !queryDownloadById.moveToFirst()) {
                            downloadItem.readProgress = -1.0f;
                            downloadItem.readPosition = "";
                        } else {
                            downloadItem.readProgress = queryDownloadById.getFloat(queryDownloadById.getColumnIndex(DownloadColumns.viewprogress.name()));
                            downloadItem.readPosition = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.viewposition.name()));
                            downloadItem.groupId = queryDownloadById.getLong(queryDownloadById.getColumnIndex(DownloadColumns.gid.name()));
                            downloadItem.author = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.bookauthor.name()));
                            downloadItem.url = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.bookcoverurl.name()));
                            downloadItem.latestChapter = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.booknewchapter.name()));
                            downloadItem.updateTimeNeedNew = queryDownloadById.getLong(queryDownloadById.getColumnIndex(DownloadColumns.bookneednewtime.name()));
                            downloadItem.updateTime = queryDownloadById.getLong(queryDownloadById.getColumnIndex(DownloadColumns.bookupdatetime.name()));
                            downloadItem.lastCid = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.lastcid.name()));
                            downloadItem.downloadInfo = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.bookdownloadinfo.name()));
                            long readTime = queryDownloadById.getLong(queryDownloadById.getColumnIndex(DownloadColumns.bookreadtime.name()));
                            int accessTimeColumn = queryDownloadById.getColumnIndex(DownloadColumns.bookaccesstime.name());
                            downloadItem.needNew = queryDownloadById.getInt(queryDownloadById.getColumnIndex(DownloadColumns.bookneednew.name()));
                            downloadItem.currentChapter = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.bookcurrentchapter.name()));
                            // A read time of -1 means never read; fall back to the download's last modification time
                            if (readTime == -1) {
                                downloadItem.readTime = lastModified;
                            } else {
                                downloadItem.readTime = readTime;
                            }
                            downloadItem.accessTime = queryDownloadById.getLong(accessTimeColumn);
                            downloadItem.bookType = queryDownloadById.getInt(queryDownloadById.getColumnIndex(DownloadColumns.booktype.name()));
                            downloadItem.uid = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.bookfree.name()));
                            downloadItem.txtId = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.txtid.name()));
                            int uidColumn = queryDownloadById.getColumnIndex(DownloadColumns.uid.name());
                            int operateStatusColumn = queryDownloadById.getColumnIndex(DownloadColumns.operatestatus.name());
                            int operateTimeColumn = queryDownloadById.getColumnIndex(DownloadColumns.operatetime.name());
                            int currentCidColumn = queryDownloadById.getColumnIndex(DownloadColumns.currentcid.name());
                            int chapterProgressColumn = queryDownloadById.getColumnIndex(DownloadColumns.chapterprogress.name());
                            downloadItem.coverUrl = queryDownloadById.getString(uidColumn);
                            downloadItem.operateStatus = queryDownloadById.getString(operateStatusColumn);
                            downloadItem.operateTime = queryDownloadById.getLong(operateTimeColumn);
                            downloadItem.currentCid = queryDownloadById.getString(currentCidColumn);
                            downloadItem.chapterProgress = queryDownloadById.getFloat(chapterProgressColumn);
                        }
                        downloadItem.downloadedSize = cursor.getLong(currentBytesColumn);
                        downloadItem.totalSize = cursor.getLong(totalBytesColumn);
                        downloadItem.novelName = title;
                        downloadItem.bookPath = cursor.getString(dataColumn);
                        downloadItem.downloadedTime = cursor.getLong(downloadedTimeColumn);
                        downloadItem.downloadId = downloadId;
                        downloadItem.downloadStatus = status;
                        long statusTimestamp;
                        if (extraInfo != null) {
                            // getInt and getLong throw when segment_status or status_timestamp is
                            // missing, with the same result as malformed JSON.
                            downloadItem.segStatus = extraInfo.getInt("segment_status");
                            statusTimestamp = extraInfo.getLong("status_timestamp");
                        } else {
                            // Without extra_info the item gets segment status 4 and a timestamp of
                            // 0.
                            downloadItem.segStatus = 4;
                            statusTimestamp = 0L;
                        }
                        downloadItem.fileSize = statusTimestamp;
                        arrayList.add(downloadItem);
                        } finally {
                        // The local lookup cursor is closed for each provider row, whether that
                        // row's work succeeds or fails.
                        CursorUtils.closeCursorQuietly(queryDownloadById);
                        }
                    }
                    moveToNext = cursor.moveToNext();
                } while (moveToNext);
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
    }


    /** The selection in the builder, limited to rows of the current user. */
    public static String withUserClause(BookDatabase db, StringBuilder selection) {
        // Appends to the caller's builder and returns its text, so the builder is changed too.
        // "gid=? " becomes "gid=?  AND (uid = 'u1' OR uid = 'anonymous')".
        return selection.append(db.buildUidSelection()).toString();
    }

    public String buildUidSelection() {
        // When the cuid is "anonymous", the local uid from AdStatistics is used instead, so the
        // user's locally saved rows are matched.
        String cuid = NovelUtility.getCuid();
        if (TextUtils.equals(cuid, "anonymous")) {
            cuid = AdStatistics.getLocalUid();
        }
        // Matches rows owned by the current user or by the anonymous user
        return " AND (" + DownloadColumns.uid.name() + " = '" + cuid + "' OR " + DownloadColumns.uid.name() + " = '" + "anonymous" + "')";
    }

	
	/** 查询所有type=2的书籍 **/
	public ArrayList<BookEntry> getTypeTwoBooks() {
		// Lists this user's booktype 2 rows, the rows deleteBookRow marks as deleted.
		ArrayList<BookEntry> bookList = new ArrayList<BookEntry>();
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			// begin the transaction.
			db.beginTransaction();
			cursor = db.rawQuery("select * from searchboxdownload where "
					+ DownloadColumns.booktype.name() + " = ?" + buildUidSelection(),
					new String[] { String.valueOf(2) });

			// END the transaction
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
			}

		}

		try {
			if (cursor != null && cursor.getCount() > 0) {
				int groupIndex = cursor.getColumnIndex(DownloadColumns.gid
						.name());

				int url = cursor.getColumnIndex(DownloadColumns.bookcoverurl
						.name());
				int noellnameIndex = cursor.getColumnIndex(DownloadColumns.bookname
						.name());
				int novelUpdateTimeIndex = cursor
						.getColumnIndex(DownloadColumns.bookneednewtime.name());
				int latestNovelIndex = cursor
						.getColumnIndex(DownloadColumns.booknewchapter.name());
				int updateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());

				int readPositionIndex = cursor
						.getColumnIndex(DownloadColumns.viewposition.name());

				int bookSrcIndex = cursor.getColumnIndex(DownloadColumns.booksrc.name());
				int readTimeIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
				int accessTimeIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());

				// “是否需要更新”列
				int needNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());

				int bookTypeIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
				int isFreeUidIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
				int txtidIdnex = cursor.getColumnIndex(DownloadColumns.txtid.name());
				int autoBuyIndex = cursor.getColumnIndex(DownloadColumns.autobuy.name());
				int currentCoverUrlIndex = cursor.getColumnIndex(DownloadColumns.uid.name());

				int operateStatusIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
				int operateTimeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
				int currentcidIndex = cursor.getColumnIndex(DownloadColumns.currentcid.name());
				int chapterProgressIndex = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
				int viewProgressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
				int contentTypeIndex = cursor.getColumnIndex(DownloadColumns.contenttype.name());

				cursor.moveToFirst();
				do {
					BookEntry bookEntry = new BookEntry();

					bookEntry.groupId = cursor.getLong(groupIndex);
					bookEntry.novelName = cursor.getString(noellnameIndex);
					bookEntry.novelUpdateTime = cursor.getLong(novelUpdateTimeIndex);
					bookEntry.latestChapter = cursor.getString(latestNovelIndex);
					bookEntry.url = cursor.getString(url);
					bookEntry.updateTime = cursor.getLong(updateTimeIndex);

					bookEntry.readPosition = cursor.getString(readPositionIndex);

					bookEntry.source = cursor.getString(bookSrcIndex);
					bookEntry.readTime = cursor.getLong(readTimeIndex);
					bookEntry.accessTime = cursor.getLong(accessTimeIndex);

					bookEntry.needNew = cursor.getInt(needNewIndex);

					bookEntry.type = cursor.getInt(bookTypeIndex);
					bookEntry.uid = cursor.getString(isFreeUidIndex);
					bookEntry.txtId = cursor.getString(txtidIdnex);
					bookEntry.autoBuy = cursor.getString(autoBuyIndex);
					bookEntry.coverUrl = cursor.getString(currentCoverUrlIndex);

					bookEntry.operateStatus = cursor.getString(operateStatusIndex);
					bookEntry.operateTime = cursor.getLong(operateTimeIndex);
					bookEntry.currentCid = cursor.getString(currentcidIndex);
					bookEntry.chapterProgress = cursor.getFloat(chapterProgressIndex);
					bookEntry.viewProgress = cursor.getFloat(viewProgressIndex);
					bookEntry.contentType = cursor.getInt(contentTypeIndex);

					bookList.add(bookEntry);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			if (AppContext.debug) {
				e.printStackTrace();
			}
		} catch (OutOfMemoryError e) {
			// On OutOfMemoryError a garbage collection is requested and the rows built so far are
			// returned.
			System.gc();
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
		return bookList;
	}

	
	/**
	 * Returns a cursor over this user's rows whose gid is above 0 or below -1. For example gid 0
	 * and -1 are excluded, while -2 is included. Returns null on failure. The caller closes the
	 * cursor.
	 */
	public Cursor queryAllBooksCursor() {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			// begin the transaction.
			db.beginTransaction();
			StringBuilder sb = new StringBuilder();
			// The OR terms are wrapped in parentheses, so the filter that buildUidSelection appends
			// applies to both of them.
			cursor = db.rawQuery(sb.append("select * from searchboxdownload ").append("where (").append(DownloadColumns.gid.name()).append(" > 0 ").append("or ")
					.append(DownloadColumns.gid.name()).append(" < -1)").append(buildUidSelection()).toString(), null);
			// END the transaction
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
		return cursor;
	}

	
	/**
	 * 通过gid查询
	 */
	public BookEntry findByGid(String gid) {
		// The gid arrives as text and is bound as a string. Rows come from queryBooks, so any
		// booktype of this user can match, and the first match is returned.
		StringBuilder sb = new StringBuilder();
		String whereClause = sb.append(DownloadColumns.gid.name()).append(" = ? ").toString();
		String[] arg = { gid }; 
		List<BookEntry> books = queryBooks(whereClause, arg);
		return ((books.size() > 0) ? books.get(0) : null);
	}

	
	/**
	 * 按gid查询一本书；onlyVisibleBook为true时只查booktype>=0的书
	 */
	public BookEntry getBookById(long id, boolean onlyVisibleBook) {
		// With onlyVisibleBook the query requires booktype >= 0, which leaves out the type -1
		// visit rows written by addRecord. Otherwise queryByGid matches every booktype. Only the
		// first row is converted, and null is returned when nothing matches.
		Cursor cursor = null;

		if (onlyVisibleBook) {
			SQLiteDatabase db = null;
			try {
				db = dbHelper.getReadableDatabase();
				// begin the transaction.
				db.beginTransaction();
	
				cursor = db.rawQuery(new StringBuilder("select * from searchboxdownload ").append("where ").append(DownloadColumns.gid.name())
						.append(" = ? AND ").append(DownloadColumns.booktype.name()).append(" >=0 ")
						.append(buildUidSelection()).toString(), new String[] { String.valueOf(id) });
	
				// END the transaction
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.endTransaction();
				}
			}
		} else {
			cursor = queryByGid(id);
		}

		BookEntry bookEntry = null;

		try {
			if (cursor != null && cursor.getCount() > 0) {
				int groupIndex = cursor.getColumnIndex(DownloadColumns.gid.name());

				int typeIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
				int coverIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
				int noellnameIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
				int novelUpdateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
				int latestNovelIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
				int updateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());

				int readPositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());

				int bookSrcIndex = cursor.getColumnIndex(DownloadColumns.booksrc.name());
				int bookDownloadInfoIndex = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());

				int bookIsReadIndex = cursor.getColumnIndex(DownloadColumns.is_read.name());
				// 阅读进度列
				int bookviewProgressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());

				int novelAuthorIndex = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
				int needNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
				int currentChapterIndex = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
				int readTimeIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
				int accessTimeIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
				int lastCidIndex = cursor.getColumnIndex(DownloadColumns.lastcid.name());
				int lastChapterIndex = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
				int attachmentIndex = cursor.getColumnIndex(DownloadColumns.attachment.name());
				int isFreeUidIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
				int txtidIdnex = cursor.getColumnIndex(DownloadColumns.txtid.name());
				int autoBuyIndex = cursor.getColumnIndex(DownloadColumns.autobuy.name());
				int currentCoverUrlIndex = cursor.getColumnIndex(DownloadColumns.uid.name());
				int operateStatusIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
				int operateTimeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
				int currentcidIndex = cursor.getColumnIndex(DownloadColumns.currentcid.name());
				int chapterProgressIndex = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
				int contentTypeIndex = cursor.getColumnIndex(DownloadColumns.contenttype.name());
				int downloadIdIndex = cursor.getColumnIndex(DownloadColumns.download_id.name());
				int extraInfoIndex = cursor.getColumnIndex("extra1");

				cursor.moveToFirst();

				// All fields come from the first row. Any further rows for the same gid are
				// ignored.
				bookEntry = new BookEntry();
				bookEntry.groupId = cursor.getLong(groupIndex);

				bookEntry.type = cursor.getInt(typeIndex);
				bookEntry.novelName = cursor.getString(noellnameIndex);
				bookEntry.novelUpdateTime = cursor.getInt(novelUpdateTimeIndex);
				bookEntry.latestChapter = cursor.getString(latestNovelIndex);
				bookEntry.url = cursor.getString(coverIndex);
				bookEntry.updateTime = cursor.getLong(updateTimeIndex);
				bookEntry.source = cursor.getString(bookSrcIndex);

				bookEntry.readPosition = cursor.getString(readPositionIndex);
				bookEntry.isRead = (cursor.getInt(bookIsReadIndex) != 1 ? true : false);
				bookEntry.viewProgress = cursor.getFloat(bookviewProgressIndex);

				bookEntry.author = cursor.getString(novelAuthorIndex);
				bookEntry.needNew = cursor.getInt(needNewIndex);
				bookEntry.currentChapter = cursor.getString(currentChapterIndex);
				bookEntry.readTime = cursor.getLong(readTimeIndex);
				bookEntry.accessTime = cursor.getLong(accessTimeIndex);
				bookEntry.downloadInfo = cursor.getString(bookDownloadInfoIndex);
				bookEntry.lastCid = cursor.getString(lastCidIndex);
				bookEntry.lastOfflineChapter = cursor.getString(lastChapterIndex);
				bookEntry.attachment = cursor.getString(attachmentIndex);
				bookEntry.uid = cursor.getString(isFreeUidIndex);
				bookEntry.txtId = cursor.getString(txtidIdnex);
				bookEntry.autoBuy = cursor.getString(autoBuyIndex);
				bookEntry.coverUrl = cursor.getString(currentCoverUrlIndex);
				bookEntry.operateStatus = cursor.getString(operateStatusIndex);
				bookEntry.operateTime = cursor.getLong(operateTimeIndex);
				bookEntry.currentCid = cursor.getString(currentcidIndex);
				bookEntry.chapterProgress = cursor.getFloat(chapterProgressIndex);
				bookEntry.contentType = cursor.getInt(contentTypeIndex);
				bookEntry.downloadId = cursor.getLong(downloadIdIndex);
				bookEntry.extraInfo = cursor.getString(extraInfoIndex);

			} else {
				bookEntry = null;
			}
		} catch (Exception e) {
			if (AppContext.debug) {
				e.printStackTrace();
			}
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
		return bookEntry;
	}


	public void markBookType(long bookType, long gid) {

		// Queues a MarkBookTypeTask that sets the given type on this user's booktype 1 or 2 row
		// for the gid.
		modified = true;

		StringBuilder builder = new StringBuilder();
		StringBuilder whereBuilder = StringUtils3.appendColumn(
				DownloadColumns.gid, builder, "=? AND (");
		DownloadColumns booktype = DownloadColumns.booktype;
		// gid=? AND (booktype = 1 OR booktype = 2)
		String selection = withUserClause(this,
				StringUtils3.appendCondition(booktype,
						StringUtils3.appendCondition(booktype, whereBuilder, " = ", 1, " OR "),
						" = ", 2, ")"));
		String args[] = { String.valueOf(gid) };
					
		final MarkBookTypeTask markBookTypeTask = new MarkBookTypeTask(
				BookDatabase.this, (int) bookType, selection, args);
		runDbTask(markBookTypeTask, null);
	}

		
	/**
	 * 根据bookId获取本地图书路径，只有非免费图书才返回路径
	 * 
	 * @param bookId
	 * @return 返回图书的本地路径，否则返回空字符串
	 */
	public String getFilePath(long bookId) {
		// Looks up the book through queryDownloadInfo, so only booktype 1 or 2 rows count.
		BookEntry entry = queryDownloadInfo(bookId);
		if (entry != null && !TextUtils.equals(entry.getBookFree(), "1")) {
			// When the book is not marked free ("1"), the result is what
			// NovelUtility.getAccountStatus returns for the stored autobuy value.
			return NovelUtility.getAccountStatus(AppContext.getContext(), entry.autoBuy);
		}
		return "";
	}


	/**
	 * 把searchboxdownload表中download_id大于0的图书加载到内存中的Sparse结构中，以gid为键
	 */
	public LongSparseArray<BookEntry> loadAllDownloads() {
		// Builds a sparse array keyed by gid from this user's booktype 1 rows with download_id >
		// 0. A download_id of 0 is excluded here, while queryDownloadById accepts it. When two
		// rows share a gid, the later one wins.
		Cursor cursor = null;
		SQLiteDatabase db = null;
		LongSparseArray<BookEntry> downloads = new LongSparseArray<BookEntry>();
		try {
			db = dbHelper.getReadableDatabase();
			db.beginTransaction();
			
			StringBuilder sb = new StringBuilder();
			sb.append("select * from ")
				.append("searchboxdownload").append(" where ")
				.append(DownloadColumns.booktype.name()).append(" = ? and ")
				.append(DownloadColumns.download_id.name()).append(" > 0")
				.append(buildUidSelection());
			cursor = db.rawQuery(sb.toString(),new String[]{String.valueOf(1)});
			
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}

		try {
			if (null != cursor && cursor.getCount() > 0) {
				final int idColum = cursor.getColumnIndex(DownloadColumns.gid
						.name());
				final int coverUrlColum = cursor
						.getColumnIndex(DownloadColumns.bookcoverurl.name()); // 图书封面url
				final int nameColumn = cursor
						.getColumnIndex(DownloadColumns.bookname.name()); // 图书名
				final int needNewTimeColumn = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
				final int newColumn = cursor.getColumnIndex(DownloadColumns.booknewchapter.name()); // 最新章

				final int updateTimeColum = cursor
						.getColumnIndex(DownloadColumns.bookupdatetime.name()); // 更新时间
				final int positionColum = cursor
						.getColumnIndex(DownloadColumns.viewposition.name()); // 访问位置
				final int bookSrcColum = cursor
						.getColumnIndex(DownloadColumns.booksrc.name()); // 图书来源
				final int readTimeColum = cursor
						.getColumnIndex(DownloadColumns.bookreadtime.name()); // 阅读时间
				final int accessTimeColum = cursor
						.getColumnIndex(DownloadColumns.bookaccesstime.name()); // 访问时间
				final int needNewColum = cursor
						.getColumnIndex(DownloadColumns.bookneednew.name()); // 是否需要新
				final int bookTypeColum = cursor
						.getColumnIndex(DownloadColumns.booktype.name()); // 图书类型
				
				final int currentChapterColum = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name()); //当前章
				final int bookFreeColum = cursor.getColumnIndex(DownloadColumns.bookfree.name());
				final int txtIdColum = cursor.getColumnIndex(DownloadColumns.txtid.name());
				final int uidColum = cursor.getColumnIndex(DownloadColumns.uid.name());
				final int operateStatusColum = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
				final int operateTimeColum = cursor.getColumnIndex(DownloadColumns.operatetime.name());
				final int currentCidColum = cursor.getColumnIndex(DownloadColumns.currentcid.name());
				final int chapterProgressColum = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
				final int viewProgressColum = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
				
				cursor.moveToFirst();
				do {
					BookEntry entry = new BookEntry();
					entry.gid = cursor.getLong(idColum);
					entry.bookName = cursor.getString(nameColumn);
					entry.needNewTime = cursor.getLong(needNewTimeColumn);
					entry.newChapter = cursor.getString(newColumn);
					entry.coverUrl = cursor.getString(coverUrlColum);
					entry.updateTime = cursor.getLong(updateTimeColum);
					entry.viewPosition = cursor.getString(positionColum);
					entry.source = cursor.getString(bookSrcColum);
					entry.readTime = cursor.getLong(readTimeColum);
					entry.accessTime = cursor.getLong(accessTimeColum);
					entry.needNew = cursor.getInt(needNewColum);
					entry.bookType = cursor.getInt(bookTypeColum);
					entry.currentChapter = cursor.getString(currentChapterColum);
					entry.free = cursor.getString(bookFreeColum);
					entry.txtId = cursor.getString(txtIdColum);
					entry.uid = cursor.getString(uidColum);
					entry.operateStatus = cursor.getString(operateStatusColum);
					entry.operateTime = cursor.getLong(operateTimeColum);
					entry.currentCid = cursor.getString(currentCidColum);
					entry.chapterProgress = cursor.getFloat(chapterProgressColum);
					entry.viewProgress = cursor.getFloat(viewProgressColum);
					downloads.put(entry.gid, entry);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			if (AppContext.debug)
				e.printStackTrace();
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}

		return downloads;
	}


	/**
	 * Determine if download is visible and has not been deleted.
	 */
	public boolean isDownloadVisible(DownloadItem downloadItem) {
		// The item's velocityPageIndex is used as the provider _id. The item's id must be positive
		// and the index non-negative before the provider is asked.
		if (null == downloadItem) {
			return false;
		}

		final long downloadId = downloadItem.id;
		if (downloadId <= 0 || downloadItem.velocityPageIndex < 0) {
			return false;
		}
		// Counts only downloads that are visible, not deleted, and not in status 200. A finished
		// download therefore reports false here.
		final String selection = "_id= ? AND status!= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
		final String[] selectionArgs = new String[] {
				String.valueOf(downloadItem.velocityPageIndex),
				String.valueOf(200),
				String.valueOf(1),
				String.valueOf(1) };
		
		boolean isVisible = false;
		Cursor cursor = null;
		try {
			cursor = AppContext.getContext().getContentResolver().query(
					DownloadsContract.CONTENT_URI,
					DOWNLOAD_PROJECTION,
					selection,
					selectionArgs,
					null);
			if (cursor != null && cursor.getCount() > 0) {
				isVisible = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return isVisible;
	}


	/**
	 * @param count 查询指定个数
	 * @return 根据阅读时间排序
	 */
	public ArrayList<BookEntry> queryRecentBooks(int count) {
		// Returns up to count of this user's booktype 1 rows with a negative download_id, most
		// recently read first.
		ArrayList<BookEntry> recentBooks = new ArrayList<BookEntry>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			
			StringBuilder sb = new StringBuilder();
			sb.append(DownloadColumns.gid.name() + ",")
					.append(DownloadColumns.bookcoverurl.name() + ",")
					.append(DownloadColumns.bookname.name() + ",")
					.append(DownloadColumns.booknewchapter.name() + ",")
					.append(DownloadColumns.bookupdatetime.name() + ",")
					.append(DownloadColumns.viewposition.name() + ",")
					.append(DownloadColumns.booksrc.name() + ",")
					.append(DownloadColumns.bookreadtime.name() + ",")
					.append(DownloadColumns.bookaccesstime.name() + ",")
					.append(DownloadColumns.bookneednew.name() + ",")
					.append(DownloadColumns.booktype.name() + ",")
					.append(DownloadColumns.contenttype.name() + ",")
					.append(DownloadColumns.download_id.name() + ",")
					.append(DownloadColumns.bookcurrentchapter.name() + ",")
					.append(DownloadColumns.operatetime.name() + ",")
					.append(DownloadColumns.currentcid.name() + ",")
					.append(DownloadColumns.viewprogress.name() + ",")
					.append(DownloadColumns.bookauthor.name() + ",")
					.append("extra1");

			db.beginTransaction();
			StringBuilder builder = new StringBuilder();
			cursor = db.rawQuery(builder
							.append("select ")
							.append(sb.toString())
							.append(" from ").append("searchboxdownload")
							.append(" where ").append(DownloadColumns.booktype.name()).append(" = ? and ").append(DownloadColumns.download_id.name()).append(" < 0").append(buildUidSelection()).append(" order by ")
							.append(DownloadColumns.bookreadtime.name())
							.append(" desc limit ").append(count)
							.toString(), new String[]{String.valueOf(1)});
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}

		try {
			if (null != cursor && cursor.getCount() > 0) {
				final int idColum = cursor.getColumnIndex(DownloadColumns.gid.name());
				final int coverUrlColum = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
				final int nameColumn = cursor.getColumnIndex(DownloadColumns.bookname.name());
				final int newColumn = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
				final int updateTimeColum = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
				final int positionColum = cursor.getColumnIndex(DownloadColumns.viewposition.name());
				final int bookSrcColum = cursor.getColumnIndex(DownloadColumns.booksrc.name());
				final int readTimeColum = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
				final int accessTimeColum = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
				final int needNewColum = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
				final int booktypeColum = cursor.getColumnIndex(DownloadColumns.booktype.name());
				final int contentTypeColum = cursor.getColumnIndex(DownloadColumns.contenttype.name());
				final int downloadIdColum = cursor.getColumnIndex(DownloadColumns.download_id.name());
				final int currentChapterColum = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
				final int pauseTimeColum = cursor.getColumnIndex(DownloadColumns.operatetime.name());
				final int currentCidColum = cursor.getColumnIndex(DownloadColumns.currentcid.name());
				final int viewProgressColum = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
				final int bookAuthorColum = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
				final int extra1Colum = cursor.getColumnIndex("extra1");

				cursor.moveToFirst();
				do {
					long gid = cursor.getLong(idColum);
					String bookCover = cursor.getString(coverUrlColum);
					String bookName = cursor.getString(nameColumn);
					String newChapter = cursor.getString(newColumn);
					long updateTime = cursor.getLong(updateTimeColum);
					String viewPosition = cursor.getString(positionColum);
					String bookSrc = cursor.getString(bookSrcColum);
					long readTime = cursor.getLong(readTimeColum);
					long accessTime = cursor.getLong(accessTimeColum);
					int needNew = cursor.getInt(needNewColum);
					int bookType = cursor.getInt(booktypeColum);
					int contentType = cursor.getInt(contentTypeColum);
					long downloadId = cursor.getLong(downloadIdColum);
					String currentChapter = cursor.getString(currentChapterColum);
					long pauseTime = cursor.getLong(pauseTimeColum);
					String currentCid = cursor.getString(currentCidColum);
					float viewProgress = cursor.getFloat(viewProgressColum);
					String bookAuthor = cursor.getString(bookAuthorColum);
					String extra1 = cursor.getString(extra1Colum);
					BookEntry bookEntry = new BookEntry(gid, bookCover, bookName, newChapter, updateTime, viewPosition, bookSrc, readTime, accessTime, needNew, bookType, contentType, downloadId, currentChapter, pauseTime, currentCid, viewProgress, bookAuthor, extra1);
					recentBooks.add(bookEntry);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			if (AppContext.debug)
				e.printStackTrace();
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
		
		return recentBooks;
	}


	/**
	 * 更新路径
	 * @param zl
	 * @param path
	 */
	public void updateLocalPath(long zl, String path) {
		// Looks the book up through queryDownloadInfo and does nothing when it has no booktype 1
		// or 2 row.
		modified = true;
		BookEntry book = queryDownloadInfo(zl);
		if (book == null) {
			return;
		}
		// Queues an update of every row of this user with this gid, setting the stored name and
		// type together with the new path.
		addBook(zl, book.novelName, path, book.bookType);
	}


	/**
	 * Returns null for an empty table name, and whenever downloadHelper is null, which is how the
	 * constructor leaves it. SQLException is dropped.
	 */
	public Cursor queryTable(String table) {
		if (TextUtils.isEmpty(table)) {
			return null;
		}
		Cursor cursor = null;
		try {
			if (downloadHelper != null) {
				SQLiteDatabase readableDatabase = downloadHelper.getReadableDatabase();
				cursor = readableDatabase.rawQuery("select * from " + table, null);
			}
		}catch (SQLException e){
		}
		return cursor;
	}


	/**
	 * 查询 booktype 与 contenttype 均为 1 的书籍 gid
	 * @return
	 */
	public ArrayList<Long> queryDownloadedIds(){
		// Collects the gids of this user's rows where booktype and contenttype are both 1. Any
		// read error ends the list early without being reported.
		ArrayList<Long> list = new ArrayList<>();
		Cursor cursor = null;

		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = dbHelper.getReadableDatabase();
			sqLiteDatabase.beginTransaction();

			StringBuilder sql = new StringBuilder();
			sql.append("select ")
					.append(DownloadColumns.gid.name())
					.append(" from ")
					.append("searchboxdownload")
					.append(" where ")
					.append(DownloadColumns.booktype.name())
					.append(" = ? AND ")
					.append(DownloadColumns.contenttype.name())
					.append(" = ? ")
					.append(buildUidSelection());
			String[] selectionArgs = {String.valueOf(1),String.valueOf(1)};
			cursor = sqLiteDatabase.rawQuery(sql.toString(),selectionArgs);
			sqLiteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null){
				sqLiteDatabase.endTransaction();
			}
		}

		try {
			if (null != cursor && cursor.getCount() > 0) {
				int idIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
				cursor.moveToFirst();
				do {
					long id = cursor.getLong(idIndex);
					list.add(id);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
		return list;
	}


	/**
	 * Synchronized. Checks for a row whose download_id equals book.groupId, then queues an
	 * InsertBookTask when none exists or a DatabaseMigration with 1 when one does.
	 */
	public synchronized void saveDownload(final BookEntry book, final boolean scannerfile, final boolean notifyChange){
		modified = true;

		final Cursor cursor = queryDownloadById(book.groupId);

		try {
			DbCallback callback = new ConditionalAction(this, notifyChange, book);
			if (null == cursor || cursor.getCount() == 0) {
				InsertBookTask insertTask = new InsertBookTask(this,book,notifyChange);
				// With scannerfile the callback runs after the queued insert. Without it the
				// callback runs at once on the calling thread, before the queued insert has
				// necessarily finished.
				if (scannerfile) {
					runDbTask(insertTask, callback);
				} else {
					runDbTask(insertTask, null);
					callback.onComplete();
				}
			} else {
				modified = true;
				runDbTask(new DatabaseMigration(this,book,1), callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
	}


	/**
	 * Synchronized. Returns the provider's stored file path for the download _id, or null when
	 * there is no such row or the query fails.
	 */
	public synchronized String getFilePath(String id) {
		String path = null;
		final String[] args = { id };
		Cursor cursor = null;
		try {
			cursor = AppContext.getContext().getContentResolver().query(DownloadsContract.CONTENT_URI,
					new String[] { "_data" }, "_id= ?", args, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int columnIndex = cursor.getColumnIndex("_data");
				path = cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
		return path;
	}


	/**
	 * Synchronized. Returns the provider's extra_info text for the download _id, or null when
	 * there is no such row or the query fails.
	 */
	public synchronized String getExtraInfo(String id){
		String extra_info = null;
		final String[] args = {id};
		Cursor cursor = null;
		try {
			cursor = AppContext.getContext().getContentResolver().query(DownloadsContract.CONTENT_URI,
					new String[]{"extra_info"}, "_id= ?",args,null);
			if (cursor != null && cursor.moveToFirst()){
				final int columnIndex = cursor.getColumnIndex("extra_info");
				extra_info = cursor.getString(columnIndex);
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
		return extra_info;
	}


	/*
	 * 更新操作
	 */
	public final void updateBook(SQLiteDatabase sqLiteDatabase, BookEntry book) {
		// Updates this user's rows for book.groupId at once on the given database, writing only
		// the fields toContentValues keeps. Exceptions reach the caller.
		modified = true;
		StringBuilder wherestr = new StringBuilder();
		String where = withUserClause(this, StringUtils3.appendColumn(DownloadColumns.gid, wherestr, "=? "));

		String[] selectionArgs = {String.valueOf(book.groupId)};
		sqLiteDatabase.update("searchboxdownload", toContentValues(book), where, selectionArgs);
	}


	public void insertIfAbsent2(final BookEntry book) {
		modified = true;
		// Checks for a row whose download_id equals book.groupId, not gid.
		final Cursor cursor = queryDownloadById(book.groupId);
		try {
			// Returning from inside try still closes the cursor in the finally block.
			if (null != cursor && cursor.getCount() != 0) {
				return;
			}
			runDbTask(new InsertIfAbsentTask(this,book), null);
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
	}


	/**
	 * Marks the given gids as deleted and queues a BatchDeleteTask for them. The matching books
	 * are loaded first so the callback gets in-memory copies already stamped "del" with the
	 * current time.
	 */
	public void markBatchDeleted(List<Long> list, boolean scannerfile, boolean markTask) {
		modified = true;
		if (null == list || list.size() == 0) {
			return;
		}
		List<BookEntry> tempList = new ArrayList<>();
		Map<Long, BookEntry> map = new HashMap<>();
		// A null selection makes queryDownloads return every row of this user; the empty argument
		// array matches the lack of placeholders.
		Cursor cursor = queryDownloads(null, new String[] {});
		try {
			if (cursor != null && cursor.getCount() > 0) {

				int idIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
				int booktypeIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
				int bookurlIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
				int nameIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
				int needNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
				int booknewindex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
				int updateIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
				int positionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
				int bs = cursor.getColumnIndex(DownloadColumns.booksrc.name());
				int bookdownloadinfo = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
				int is_read_index = cursor.getColumnIndex(DownloadColumns.is_read.name());
				int viewprogress_index = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
				int bookauthor = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
				int bookneednew = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
				int bookcurrentchapter = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
				int bookreadtime = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
				int bookaccesstime = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
				int lastcid = cursor.getColumnIndex(DownloadColumns.lastcid.name());
				int lastchapter = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
				int hasattachment = cursor.getColumnIndex(DownloadColumns.attachment.name());
				int bookfree = cursor.getColumnIndex(DownloadColumns.bookfree.name());
				int txtid = cursor.getColumnIndex(DownloadColumns.txtid.name());
				int colUid = cursor.getColumnIndex(DownloadColumns.uid.name());
				int mOperateStatus = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
				int mOperateTime = cursor.getColumnIndex(DownloadColumns.operatetime.name());
				int mCurrentCid = cursor.getColumnIndex(DownloadColumns.currentcid.name());
				int mChapterProgress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
				cursor.moveToFirst();

				do {
					BookEntry book;
					// Type 0 rows become DownloadItem, others BookEntry. The entries are kept in a
					// map by groupId, so the last row for a gid wins.
					if (cursor.getInt(booktypeIndex) == 0) {
						long groupId = cursor.getLong(idIndex);
						String bookTitle = cursor.getString(nameIndex);
						long bookNewUpdateTime = cursor.getInt(needNewIndex);
						String bookNewChapter = cursor.getString(booknewindex);
						String mUrl = cursor.getString(bookurlIndex);
						long bookUpdateTime = cursor.getLong(updateIndex);
						String bookReadProgress = cursor.getString(positionIndex);
						boolean unRead = cursor.getInt(is_read_index) != 1;
						Float viewProgress = cursor.getFloat(viewprogress_index);
						String author = cursor.getString(bookauthor);
						int bookNeedNew = cursor.getInt(bookneednew);
						long bookReadTime = cursor.getLong(bookreadtime);
						long bookAccessTime = cursor.getLong(bookaccesstime);
						String bookDownloadInfo = cursor.getString(bookdownloadinfo);
						String bookLastCid = cursor.getString(lastcid);
						String bookLastChapter = cursor.getString(lastchapter);
						String bookAttachment = cursor.getString(hasattachment);
						String bookFree = cursor.getString(bookfree);
						String bookTxtId = cursor.getString(txtid);
						String bookUid = cursor.getString(colUid);
						String operateStatus = cursor.getString(mOperateStatus);
						long operate_time = cursor.getLong(mOperateTime);
						String currentCid = cursor.getString(mCurrentCid);
						float chapterProgress = cursor.getFloat(mChapterProgress);

						book = new DownloadItem(
								groupId,
								cursor.getInt(booktypeIndex),
								bookTitle, bookNewUpdateTime,
								bookNewChapter, mUrl, bookUpdateTime,
								bookReadProgress, unRead, viewProgress, author,
								bookNeedNew, bookReadTime,
								bookAccessTime, bookDownloadInfo,
								bookLastCid, bookLastChapter, bookAttachment, bookFree,
								bookTxtId, bookUid, operateStatus, operate_time, currentCid, chapterProgress);
					} else {
						book = new BookEntry(
								cursor.getLong(idIndex),
								cursor.getInt(booktypeIndex),
								cursor.getString(nameIndex),
								cursor.getInt(needNewIndex),
								cursor.getString(booknewindex), cursor.getString(bookurlIndex),
								cursor.getLong(updateIndex), cursor.getString(bs),
								cursor.getString(positionIndex), cursor.getInt(is_read_index) != 1,
								cursor.getFloat(viewprogress_index),
								cursor.getString(bookauthor), cursor.getInt(bookneednew),
								cursor.getString(bookcurrentchapter),
								cursor.getLong(bookreadtime),
								cursor.getLong(bookaccesstime),
								cursor.getString(bookdownloadinfo),
								cursor.getString(lastcid),
								cursor.getString(lastchapter),
								cursor.getString(hasattachment),
								cursor.getString(bookfree),
								cursor.getString(txtid),
								cursor.getString(colUid),
								cursor.getString(mOperateStatus),
								cursor.getLong(mOperateTime),
								cursor.getString(mCurrentCid),
								cursor.getFloat(mChapterProgress));
					}
					map.put(book.groupId, book);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			if (AppContext.DEBUG) {
				e.printStackTrace();
			}
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
		// Ids with no loaded row are still passed to the task but are left out of the callback's
		// list.
		for (Long aList : list) {
			BookEntry entry = map.get(aList);
			if (entry != null) {
				entry.operateStatus = "del";
				entry.operateTime = System.currentTimeMillis();
				tempList.add(entry);
			}
		}

		BatchDeleteCallback callback = new BatchDeleteCallback(this,scannerfile, tempList);
		runDbTask(new BatchDeleteTask(this,list, markTask), callback);
	}


	/**
	 * Queues a DeleteBookTask for the gid. The callback gets the book as read through
	 * getBookById(gid, false), stamped "del" with the current time, or null when no row exists.
	 */
	public void markDeleted(long gid, final boolean markTask, boolean scannerfile) {
		modified = true;
		BookEntry book = getBookById(gid, false);
		if (book != null ) {
			book.operateStatus = "del";
			book.operateTime = System.currentTimeMillis();
		}

		ConditionalAction callback = new ConditionalAction(this,markTask,book);
		runDbTask(new DeleteBookTask(this,gid, scannerfile), callback);

	}


	/**
	 * Runs at once: every row of this gid whose booktype is negative has 100 added to it, so -1
	 * becomes 99. A null groupid is written as the text "null", and "gid = null" matches no row.
	 */
	public void bumpBooktypeForGid(Long groupid) {
		modified = true;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			StringBuffer sqlStr = new StringBuffer();
			sqlStr.append("UPDATE ").append("searchboxdownload").append(" SET ")
					.append(DownloadColumns.booktype).append(" = ")
					.append(DownloadColumns.booktype).append(" + ")
					.append(100).append(" WHERE ")
					.append(DownloadColumns.booktype).append(" < 0 AND ")
					.append(DownloadColumns.gid).append(" = ").append(groupid);
			db.execSQL(sqlStr.toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Removes cached files and, when deleteFile is set, the provider's stored files for the
	 * download ids. It then queues a SearchBoxDeleteTask for the same ids. With no ids it returns
	 * at once.
	 */
	public void deleteDownloads(boolean deleteFile, long... ids) {
		modified = true;
		Cursor cursor = null;
		if (ids == null || ids.length == 0) {
			CursorUtils.closeCursorQuietly(cursor);
			return;
		}

		try {
			List<String> res = new ArrayList<>();
			if (deleteFile) {
				StringBuilder wherestr = new StringBuilder();
				wherestr.append("(");
				for (int i = 0; i < ids.length; i++) {
					if (i > 0) {
						wherestr.append("OR ");
					}
					// One "_id = ? " term per id, joined by OR. Two ids give "(_id = ? OR _id = ?
					// )".
					wherestr.append("_id").append(" = ? ");
				}
				wherestr.append(")");
				String[] arr = new String[ids.length];
				for (int i = 0; i < ids.length; i++) {
					arr[i] = Long.toString(ids[i]);
				}
				cursor = AppContext.getContext().getContentResolver().query(DownloadsContract.CONTENT_URI,
						new String[] { "_data" }, wherestr.toString(), arr, null);

				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					res.add(cursor.getString(cursor.getInt(cursor.getColumnIndex("_data"))));
				}
			}

			// The cache is cleared whether or not deleteFile is set.
			bookCache.deleteFiles(ids);
			if (deleteFile) {
				for (int i = 0; i < res.size(); i++) {
					String file = res.get(i);
					if (file != null) {
						File filepath = new File(file);
						if (filepath.exists()) {
							filepath.delete();
						}
					}
				}
			}

			modified = true;
			if (ids.length != 0) {
				runDbTask(new SearchBoxDeleteTask(this,ids), null);
			}
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
	}


    // Reads the books that take part in cloud sync; the caller closes the cursor.
    public final Cursor queryCloudSyncBooks() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.dbHelper.getReadableDatabase();
            db.beginTransaction();
            // Logs every call under the NovelCloudSync tag, in release builds too.
            Log.d("NovelCloudSync", "start query postdata for cloud sync: " + System.currentTimeMillis());
            // Rows of booktype 0, 1 and 2 take part. This covers the type 2 "del" rows
            // queryOperateList needs.
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.booktype.name() + " in " + "( " + 0 + "," + 1 + "," + 2 + ")" + buildUidSelection(), null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return cursor;
    }


    /**
     * Same selection as queryBookMap, returned as a list. Duplicates are kept and rows with a NULL
     * txtid are left out.
     */
    public List<BookEntry> getBooksWithTxtId() {
        return queryBooks(DownloadColumns.txtid.name() + " != ? ", new String[]{""});
    }


    /**
     * Same rows and fields as getAllRecords, keyed by groupId. When two rows share a gid, the
     * later one wins.
     */
    public Map<Long, BookEntry> getAllBooksByGid() {
        Map<Long, BookEntry> books = new HashMap<>();
        Cursor results = queryByBookType();
        try {
            if (results != null && results.getCount() > 0) {
                int gidIx = results.getColumnIndex(DownloadColumns.gid.name());
                int urlIx = results.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int nameIx = results.getColumnIndex(DownloadColumns.bookname.name());
                int needNewTimeIx = results.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int newChapterIx = results.getColumnIndex(DownloadColumns.booknewchapter.name());
                int bookUpdateTimeIx = results.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int viewPositionIx = results.getColumnIndex(DownloadColumns.viewposition.name());
                int bookSrcIx = results.getColumnIndex(DownloadColumns.booksrc.name());
                int bookReadTimeIx = results.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookAccessTimeIx = results.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int bookNeedNewIx = results.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookTypeIx = results.getColumnIndex(DownloadColumns.booktype.name());
                int bookFreeIx = results.getColumnIndex(DownloadColumns.bookfree.name());
                int txtIdIx = results.getColumnIndex(DownloadColumns.txtid.name());
                int autoBuyIx = results.getColumnIndex(DownloadColumns.autobuy.name());
                int uidIx = results.getColumnIndex(DownloadColumns.uid.name());
                int operateStatusIx = results.getColumnIndex(DownloadColumns.operatestatus.name());
                int operateTimeIx = results.getColumnIndex(DownloadColumns.operatetime.name());
                int curCidIx = results.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgressIx = results.getColumnIndex(DownloadColumns.chapterprogress.name());
                int viewProgressIx = results.getColumnIndex(DownloadColumns.viewprogress.name());
                int contentTypeIx = results.getColumnIndex(DownloadColumns.contenttype.name());
                int extra1Ix = results.getColumnIndex("extra1");
                int currentChapterIx = results.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int authorIx = results.getColumnIndex(DownloadColumns.bookauthor.name());
                results.moveToFirst();
                do {
                    long gid = results.getLong(gidIx);
                    String bookUrl = results.getString(urlIx);
                    String bookName = results.getString(nameIx);
                    long needNewTime = results.getLong(needNewTimeIx);
                    String bookNewChapter = results.getString(newChapterIx);
                    long bookUpdateTime = results.getLong(bookUpdateTimeIx);
                    String viewPosition = results.getString(viewPositionIx);
                    String bookSrc = results.getString(bookSrcIx);
                    long bookReadTime = results.getLong(bookReadTimeIx);
                    long bookAccessTime = results.getLong(bookAccessTimeIx);
                    int bookNeedNew = results.getInt(bookNeedNewIx);
                    int bookType = results.getInt(bookTypeIx);
                    String bookFree = results.getString(bookFreeIx);
                    String txtId = results.getString(txtIdIx);
                    String autoBuy = results.getString(autoBuyIx);
                    String uid = results.getString(uidIx);
                    String operateStatus = results.getString(operateStatusIx);
                    long operateTime = results.getLong(operateTimeIx);
                    String currentCid = results.getString(curCidIx);
                    float chapterProgress = results.getFloat(chapterProgressIx);
                    float viewProgress = results.getFloat(viewProgressIx);
                    int contentType = results.getInt(contentTypeIx);
                    String extra1 = results.getString(extra1Ix);
                    String currentChapter = results.getString(currentChapterIx);
                    String bookAuthor = results.getString(authorIx);
                    BookEntry info = new BookEntry(gid, bookUrl, bookName, needNewTime, bookNewChapter, bookUpdateTime, viewPosition, bookSrc, bookReadTime, bookAccessTime, bookNeedNew, bookType,
                            bookFree, txtId, autoBuy, uid, operateStatus, operateTime, currentCid, chapterProgress, viewProgress, contentType, extra1,
                            currentChapter, bookAuthor);
                    books.put(info.groupId, info);
                } while (results.moveToNext());
            }
        } catch (Exception e) {
            // A broken row ends the read; the books read so far are returned.
        } finally {
            CursorUtils.closeCursorQuietly(results);
        }
        return books;
    }


    /**
     * NovelUtility.updateAccountStatus turns the key and state into the new autobuy value. That
     * value is queued through updateBookStatus on an entry that carries only the gid, the type and
     * autobuy.
     */
    public void setAutoBuy(long gid, String autoBuyKey, String autoBuyState, int bookType) {
        this.modified = true;
        Context context = NovelRuntime.getAppContext();
        String autoBuy = NovelUtility.updateAccountStatus(context, autoBuyKey, autoBuyState);
        BookEntry entry = new BookEntry();
        entry.groupId = gid;
        entry.bookType = bookType;
        entry.autoBuy = autoBuy;
        updateBookStatus(entry, bookType);
        // A state of "0" also switches auto-buy off for this gid through NovelAccountUtils.
        if (TextUtils.equals("0", autoBuyState)) {
            NovelAccountUtils.setAutoBuyEnabled(context, String.valueOf(gid), false);
        }
    }


    // Matches rows of the current user and rows saved while signed out.
    public String getUserWhereClause() {
        // When the cuid is "anonymous", the local uid from AdStatistics is used instead, as in
        // buildUidSelection.
        String uid = NovelUtility.getCuid();
        if (TextUtils.equals(uid, "anonymous")) {
            uid = AdStatistics.getLocalUid();
        }
        // Quotes are doubled so the uid stays inside its SQL string: a'b becomes 'a''b'. The
        // clause has no outer parentheses, so it must stand alone or be wrapped before it is
        // joined with AND.
        String escapedUid = String.valueOf(uid).replace("'", "''");
        return DownloadColumns.uid.name() + " = '" + escapedUid + "'" + " OR " + DownloadColumns.uid.name() + " = 'anonymous'";
    }


    /**
     * Extends toContentValues with the fields only this path writes. For example a need-new start
     * of 100 and end of 350 store an interval of 250, and the interval is written only when both
     * times are positive.
     */
    public final ContentValues toEntryContentValues(BookEntry info) {
        ContentValues values = toContentValues(info);
        if (info.needNewStartTime > 0L && info.needNewEndTime > 0L) {
            values.put(DownloadColumns.bookneednewtime.name(), Long.valueOf(Math.abs(info.needNewEndTime - info.needNewStartTime)));
        }
        if (!TextUtils.isEmpty(info.source)) {
            values.put(DownloadColumns.booksrc.name(), info.source);
        }
        if (!TextUtils.isEmpty(info.autoBuy)) {
            values.put(DownloadColumns.autobuy.name(), info.autoBuy);
        }
        if (!TextUtils.isEmpty(info.extra1)) {
            values.put("extra1", info.extra1);
        }
        return values;
    }


    /**
     * Queues deletion of this user's rows whose txtid equals the given text.
     */
    public void runTxtIdTask(String txtId) {
        this.modified = true;
        StringBuilder builder = new StringBuilder();
        String where = withUserClause(this, StringUtils3.appendColumn(DownloadColumns.txtid, builder, "=? "));
        String[] args = {String.valueOf(txtId)};
        runDbTask(new DeleteDownloadsTask(this, where, args), null);
    }


    /**
     * Synchronized. Reads the first row from queryByGid, and returns "" when there is no row or
     * the read throws.
     */
    public synchronized String getExtraInfo(long gid) {
        String extraInfo = "";
        Cursor cursor = null;
        try {
            cursor = queryByGid(gid);
            if (cursor != null && cursor.moveToFirst()) {
                extraInfo = cursor.getString(cursor.getColumnIndex("extra_info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return extraInfo;
    }


    /**
     * Sets the read time to now, at once, on every row with this gid. There is no user clause
     * here, so rows of other uids with the same gid change too. Exceptions reach the caller.
     */
    public void updateReadTime(long gid) {
        this.modified = true;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        String[] args = {String.valueOf(gid)};
        ContentValues values = new ContentValues();
        values.put(DownloadColumns.bookreadtime.name(), Long.valueOf(System.currentTimeMillis()));
        db.update("searchboxdownload", values, DownloadColumns.gid.name() + "=? ", args);
    }


    // Group ids of books of type 1 that have no download yet.
    public Set<Long> getUndownloadedGids() {
        // Collects, without duplicates, the gids of this user's booktype 1 rows with a negative
        // download_id. A read error leaves the set partial.
        Set<Long> gids = new HashSet<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.dbHelper.getReadableDatabase();
            db.beginTransaction();
            StringBuilder builder = new StringBuilder();
            cursor = db.rawQuery(builder.append("select ").append(DownloadColumns.gid.name()).append(" from ")
                    .append("searchboxdownload").append(" where ")
                    .append(DownloadColumns.booktype.name()).append(" = ? and ")
                    .append(DownloadColumns.download_id.name()).append(" < 0")
                    .append(buildUidSelection()).toString(), new String[]{String.valueOf(1)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIx = cursor.getColumnIndex(DownloadColumns.gid.name());
                cursor.moveToFirst();
                do {
                    gids.add(cursor.getLong(gidIx));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (NovelRuntime.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return gids;
    }

    /**
     * The current user's booktype 1 rows (the shelf), as the access-record pages list them.
     */
    public ArrayList<BookEntry> getShelfBooks() {
        // Delegates to getAllRecords, so it returns the same booktype 1 rows.
        return getAllRecords();
    }

    /**
     * Visit records of books that are not on the shelf: rows of booktype -1 (never listed as visible
     * books) with an access time, as addRecord writes them.
     */
    public ArrayList<BookEntry> getHistoryBooks() {
        // queryDownloads appends the user clause to this selection. The returned list is a fresh
        // copy the caller may change.
        return new ArrayList<BookEntry>(queryBooks(DownloadColumns.booktype.name() + " = ? AND "
                + DownloadColumns.bookaccesstime.name() + " > ? ", new String[]{"-1", "0"}));
    }

    /**
     * Writes a visit record (detail page entered) for a book that has no row yet: booktype -1, so it
     * is found by getBookById(gid, false) but never shown on the shelf or in the downloads.
     */
    public void addRecord(BookEntry record) {
        // Nothing here checks for an existing row, so calling it for a book that already has a
        // visit row adds a second one.
        modified = true;
        final ContentValues values = new ContentValues();
        // A zero gid falls back to record.id. The cover and access time below fall back in the
        // same way, to cover and enterTime.
        values.put(DownloadColumns.gid.name(), record.gid != 0 ? record.gid : record.id);
        values.put(DownloadColumns.booktype.name(), -1);
        values.put(DownloadColumns.download_id.name(), -1);
        values.put(DownloadColumns.bookname.name(), emptyIfNull(record.name != null ? record.name : record.title));
        values.put(DownloadColumns.bookauthor.name(), emptyIfNull(record.author));
        values.put(DownloadColumns.bookcoverurl.name(), emptyIfNull(record.coverUrl != null ? record.coverUrl : record.cover));
        values.put(DownloadColumns.bookfree.name(), emptyIfNull(record.free));
        values.put(DownloadColumns.contenttype.name(), record.contentType);
        values.put(DownloadColumns.bookaccesstime.name(), record.accessTime != 0 ? record.accessTime : record.enterTime);
        // The raw cuid is stored, even when it is "anonymous". buildUidSelection matches that
        // value through its 'anonymous' branch.
        values.put(DownloadColumns.uid.name(), NovelUtility.getCuid());
        runDbTask(new SQLiteCallback() {
            @Override
            public boolean execute(SQLiteDatabase database) {
                // SQLiteDatabase.insert returns -1 on failure, so the task reports false in that
                // case.
                return database.insert("searchboxdownload", null, values) >= 0;
            }
        }, null);
    }

    /** The reader's detail-page visit record: the same row as addRecord. */
    public void insertEnterRecord(BookEntry entry) {
        // Same row and values as addRecord.
        addRecord(entry);
    }

    /** Sets the access (detail page visit) time of the user's rows of the book; 0 clears the record. */
    public void updateAccessTime(long time, long gid) {
        // Queues an update of the access time on every row of this user with this gid, whatever
        // its booktype.
        modified = true;
        final ContentValues values = new ContentValues();
        values.put(DownloadColumns.bookaccesstime.name(), time);
        final String where = withUserClause(this, new StringBuilder(DownloadColumns.gid.name()).append(" = ? "));
        final String[] args = new String[]{String.valueOf(gid)};
        runDbTask(new SQLiteCallback() {
            @Override
            public boolean execute(SQLiteDatabase database) {
                // The task reports true only when at least one row was changed.
                return database.update("searchboxdownload", values, where, args) > 0;
            }
        }, null);
    }

    /**
     * Same effect as updateAccessTime.
     */
    public void updateEnterTime(long time, long gid) {
        updateAccessTime(time, gid);
    }

    /** The download row of the book (booktype 0, or a downloaded booktype 1 row). */
    public DownloadItem findDownloadTask(long gid) {
        // Same result as queryDownloadItemByGid, which returns an empty item, never null, when no
        // row matches.
        return queryDownloadItemByGid(gid);
    }

    /** Whether the book's download in the system downloads list has finished (status 200). */
    public boolean isDownloadComplete(DownloadItem downloadItem) {
        // The item's velocityPageIndex is used as the provider _id, and a negative index returns
        // false at once. Unlike getFinishedDownloads, this check does not require the download to
        // be visible.
        if (downloadItem == null || downloadItem.velocityPageIndex < 0) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = AppContext.getContext().getContentResolver().query(DownloadsContract.CONTENT_URI,
                    DOWNLOAD_PROJECTION, "_id= ? AND status= ? AND deleted!= ?",
                    new String[]{String.valueOf(downloadItem.velocityPageIndex), String.valueOf(200), String.valueOf(1)}, null);
            // Any matching provider row counts as complete.
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
    }

    /** Re-adds the book's download row with a new file path (the other values as stored). */
    public void addBook(long gid, String name, String path, int bookType) {
        // Queues an update, not an insert: name, path and type are set on every row of this user
        // with this gid. When no row exists, nothing is written and the task reports false.
        modified = true;
        final ContentValues values = new ContentValues();
        values.put(DownloadColumns.bookname.name(), emptyIfNull(name));
        values.put(DownloadColumns.bookdownloadinfo.name(), emptyIfNull(path));
        values.put(DownloadColumns.booktype.name(), bookType);
        final String where = withUserClause(this, new StringBuilder(DownloadColumns.gid.name()).append(" = ? "));
        final String[] args = new String[]{String.valueOf(gid)};
        runDbTask(new SQLiteCallback() {
            @Override
            public boolean execute(SQLiteDatabase database) {
                return database.update("searchboxdownload", values, where, args) > 0;
            }
        }, null);
    }
}

