package com.lanmelor;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import novel.data.db.download.schema.DownloadColumns;

/**
 * Reads and updates rows of the searchboxdownload table through dbHelper. Every selection here
 * appends buildUidSelection(), so results are limited to whatever that adds.
 */
public class BookDatabase {

    public static BookDatabase instance;
    public SQLiteOpenHelper dbHelper;
    /**
     * Set to true by the write methods before their work is handed off, even when deleteByIds gets
     * no ids and returns early.
     */
    public boolean modified = false;

    /**
     * Returns the rows whose download_id equals gid, is non-negative and has booktype 1 or 0. The
     * caller owns the cursor and must close it. Returns null if the query throws SQLException.
     */
    public final Cursor queryDownloadById(long gid) {
        SQLiteDatabase conn = null;
        try {
            conn = dbHelper.getReadableDatabase();
            conn.beginTransaction();
            // Only one argument, gid, is bound, so the text appended by buildUidSelection must not
            // add placeholders of its own.
            Cursor cursor = conn.query("searchboxdownload", null, DownloadColumns.download_id.name() + " = ? AND " + DownloadColumns.download_id.name() + " >=0" + " "
                            + " AND ("+DownloadColumns.booktype.name()+" = "+1+" OR "+DownloadColumns.booktype.name()+" = "+0+")"+buildUidSelection(),
                    new String[]{String.valueOf(gid)}, null, null, null);
            conn.setTransactionSuccessful();

            // The transaction is ended in finally, but the cursor stays open for the caller.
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


    /**
     * Lists rows with booktype 1 and a negative download_id, which queryDownloadById never returns
     * because it requires download_id >= 0. No rows or a failed query give an empty list, never
     * null.
     */
    public ArrayList<BookEntry> getAllDownloads() {
        ArrayList<BookEntry> list = new ArrayList<BookEntry>();
        SQLiteDatabase conn = null;
        Cursor cursor = null;
        try {
            conn = dbHelper.getReadableDatabase();
            // Each entry except the last ends in a comma, so plain concatenation yields a valid
            // column list. A column added after extra1 needs a comma put after extra1 as well.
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

            // Gives "select gid,bookcoverurl,...,extra1 from searchboxdownload where booktype = ?
            // and download_id < 0" plus the uid selection. The booktype value 1 is bound as the
            // string "1".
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
        // The cursor is read after the transaction has ended. It is null here if the query threw.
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

                // Safe without checking the result because getCount() > 0 was checked above.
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

                    BookEntry entry = new BookEntry(id, url, title, lastterm, refreshTime, viewosition,booksrc,bookreadtime,bookaccesstime,bookneednew,booktype,contenttype,supplier, bookcurrentchapter, operatetime, currentcid, viewprogress, author, extra1);
                    list.add(entry);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure while reading a row ends the loop. The entries already added are still
            // returned, and the cursor is closed in finally.
            if (AppContext.debugEnabled) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return list;
    }

    /**
     * Builds one gid placeholder per id and passes the clause and the ids to runDbTask. Null or
     * empty input does nothing beyond setting modified. Because each id takes one bound parameter,
     * the number of ids is bounded by SQLite's limit on host parameters.
     */
    public void deleteByIds(long... gids) {
        modified = true;
        if (gids == null || gids.length == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        // For two ids this yields "((gid = ? )OR (gid = ? ))". The "OR " before every term after
        // the first needs no leading space, because each term ends in ")".
        for (int i = 0; i < gids.length; i++) {
            if (i > 0) {
                builder.append("OR ");
            }
            builder.append("(").append(DownloadColumns.gid.name()).append(" = ? ").append(")");
        }
        builder.append(")");

        if (AppContext.debugEnabled) {
            Log.d("NovelSqlOperator", LogUtil.withPrefix("getWhereClauseForgIds ").append(builder.toString()).toString());
        }

        String whereClause = LogUtil.buildWhereClause( this,new StringBuilder().append(builder.toString()));
        // Params must stay in the same order and count as the placeholders built above.
        String[] params = idsToStrings(gids);
        runDbTask(new QueryTask(this, whereClause, params), null);

    }

    /**
     * Passes book and key to an UpdateTask for the row whose gid is book.id and whose booktype is
     * 1, 2 or 0.
     */
    public void updateBookStatus(BookInfo book, int key) {
        modified = true;
        // The "(" opened in this suffix is closed by the ")" suffix of the last booktype term. The
        // clause reads "gid=? AND (booktype = 1 OR booktype = 2 OR booktype = 0)" before
        // buildWhereClause is applied.
        StringBuilder builder = LogUtil.appendColumn(DownloadColumns.gid, new StringBuilder(), "=? AND (");
        DownloadColumns booktype = DownloadColumns.booktype;
        builder = LogUtil.appendColumnValue(booktype, builder, " = ", 1, " OR ");
        builder = LogUtil.appendColumnValue(booktype, builder, " = ", 2, " OR ");
        builder = LogUtil.appendColumnValue(booktype, builder, " = ", 0, ")");

        String whereClause = LogUtil.buildWhereClause(this,builder);
        // Only gid is bound. The booktype values are written into the clause as literals.
        String[] params = {String.valueOf(book.id)};
        runDbTask(new UpdateTask(this, book, key, whereClause, params), null);
    }

    /**
     * Turns each row from queryDownloads into a DownloadItem or a BookEntry, depending on
     * booktype. No rows, a null cursor or a read failure give the books collected so far, possibly
     * none, and the cursor is always closed.
     */
    public final List<BookInfo> queryBooks(String selection, String[] params) {
        List<BookInfo> books = new ArrayList<BookInfo>();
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
                    BookInfo book;
                    int type = cursor.getInt(typeColumn);
                    // book type 0 rows are download items, all other types are book entries
                    if (type == 0) {
                        // This branch does not read booksrc or bookcurrentchapter, because the
                        // DownloadItem constructor takes neither.
                        long id = cursor.getLong(gidColumn);
                        String title = cursor.getString(nameColumn);
                        long neednewtime = cursor.getInt(neednewtimeColumn);
                        String lastChapter = cursor.getString(chapterColumn);
                        String bookGopIconUrl = cursor.getString(cover_urlColumn);
                        long lastrefreshTime = cursor.getLong(updatetimeColumn);
                        String viewpoint = cursor.getString(viewpositionColumn);
                        // Any is_read value other than 1 counts as unread, including 0.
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
                    }
                    books.add(book);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Swallowed so that a bad row returns a partial list rather than throwing. The trace
            // is printed only in debug builds.
            if (AppContext.debugEnabled) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }

        return books;
    }

}
