package com.lanmelor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;
import novel.data.db.download.schema.DownloadColumns;

public class BookDatabase {
    /**
     * Projection for the downloads provider query in getFinishedDownloads.
     */
    public static final String[] PROJECTION_COLUMNS = {"_id", "title", "mimetype", "total_bytes", "status", "current_bytes", "lastmod", "_data", "extra_info"};
    public static BookDatabase instance;
    public SQLiteOpenHelper dbHelper;
    /**
     * Set by updateBookRecord; nothing in this class resets it.
     */
    public boolean modified = false;

    /**
     * Lists downloads from the downloads provider that have status 200, are visible in the
     * downloads UI and are not marked deleted, newest first. Each kept row is merged with its
     * local record. An empty or null result gives an empty list, never null.
     */
    public ArrayList<DownloadItem> getFinishedDownloads() {
        ArrayList<DownloadItem> downloads = new ArrayList();
        Cursor cursor = null;
        String selection = "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
        String[] selectionAguments = new String[]{String.valueOf(200), String.valueOf(1), String.valueOf(1)};
        try {
            ContentResolver resolver = AppContext.getContext().getContentResolver();
            Uri uri = DownloadsContract.CONTENT_URI;
            String[] strArr = PROJECTION_COLUMNS;

            cursor = resolver.query(uri, strArr, selection, selectionAguments, "lastmod DESC");
            if (cursor != null && cursor.getCount() > 0) {

                int _id_column_index = cursor.getColumnIndex("_id");
                int mimetype_column_index = cursor.getColumnIndex("mimetype");
                int total_bytes_column_index = cursor.getColumnIndex("total_bytes");
                int _data_column_index = cursor.getColumnIndex("_data");
                int title_column_index = cursor.getColumnIndex("title");
                int lastmod_column_index = cursor.getColumnIndex("lastmod");
                // getCount() > 0 above guarantees a first row, so the do-while reads at least one.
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
                            cursor2 = queryByDownloadId(downloadId);
                            // With no local record, viewProgress -1 and an empty viewPosition mark
                            // the book as unopened. gid, author, cover and the other local fields
                            // keep their defaults.
                            if (cursor2 == null || !cursor2.moveToFirst()) {
                                item.viewProgress = -1.0f;
                                item.viewPosition = "";
                            } else {
                                item.viewProgress = cursor2.getFloat(cursor2.getColumnIndex(DownloadColumns.viewprogress.name()));
                                item.viewPosition = cursor2.getString(cursor2.getColumnIndex(DownloadColumns.viewposition.name()));
                                item.gid = cursor2.getLong(cursor2.getColumnIndex(DownloadColumns.gid.name()));
                                item.author = cursor2.getString(cursor2.getColumnIndex(DownloadColumns.bookauthor.name()));
                                item.coverUrl = cursor2.getString(cursor2.getColumnIndex(DownloadColumns.bookcoverurl.name()));
                                item.bookFree = cursor2.getString(cursor2.getColumnIndex(DownloadColumns.bookfree.name()));
                                item.txtId = cursor2.getString(cursor2.getColumnIndex(DownloadColumns.txtid.name()));
                            }

                            // Provider fields are set whether or not a local record exists.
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
                            // Closed on every row so local cursors do not pile up while the
                            // provider cursor is walked.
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

    /**
     * Marks the store modified before the update task is queued. The write is limited to booktype
     * 1 rows with the given gid.
     */
    public void updateBookRecord(int switchType, String chapterPos, String offsetLen, String chapterName, long gid, int status, float pro, String time) {
        this.modified = true;
        StringBuilder builder = new StringBuilder();
        StringBuilder conditionBuilder = StringUtils3.appendCondition(DownloadColumns.booktype, builder, " = ", 1, " AND ");
        String selection = StringUtils3.wrapClause(this, StringUtils3.buildSelection(DownloadColumns.gid, conditionBuilder, "=? "));
        String[] selectionArgs = {String.valueOf(gid)};
        runDbTask(new ReadProgressUpdate(this, chapterPos, offsetLen, chapterName, pro, time, gid, selection, selectionArgs), null);
    }


    /**
     * Returns an open cursor that the caller must close. Returns null when the database cannot be
     * opened or the query throws.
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
            // An empty selection falls back to the user's where clause. Otherwise the uid fragment
            // is appended to the caller's text, so the selection must be a complete clause that
            // the fragment can follow.
            cursor = db.query("searchboxdownload", null,
                    TextUtils.isEmpty(selection) ? getUserWhereClause() : selection + buildUidSelection(),
                    selectionArgs, null, null, null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return cursor;
    }

    /**
     * Returns the current user's most recently read book, or null when there is none. Rows with
     * bookreadtime 0 are never chosen.
     */
    public NovelBookInfo queryLatestReadBook() {
        NovelBookInfo latestReadBookEntry = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();

            // The cuid is bound as an argument, and "limit 1" with the descending sort keeps only
            // the newest read time.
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
     * Returns one BookEntry per booktype 1 row of the current user. A null or empty cursor gives
     * an empty list.
     */
    public ArrayList<BookEntry> getAllRecords() {
        ArrayList<BookEntry> bookEntries = new ArrayList();
        Cursor cursor = queryByBookType();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gid_index = cursor.getColumnIndex(DownloadColumns.gid.name());
                int pic_index = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int name_index = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int size_index = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int chapter_index = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int ctime_index = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int offset_index = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int type_index = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int utime_index = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int lastTime_index = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int number_index = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int status_index = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int downloads_index = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int top_index = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int download_index = cursor.getColumnIndex(DownloadColumns.autobuy.name());
                int downloadSize_index = cursor.getColumnIndex(DownloadColumns.uid.name());
                int totalSize_index = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int isDownloadedAll_index = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentChapter_index = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgress_index = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                int view_progress_index = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int content_type_index = cursor.getColumnIndex(DownloadColumns.contenttype.name());
                // Read by literal name rather than through DownloadColumns.
                int extra_index = cursor.getColumnIndex("extra1");
                int book_current_chapter_index = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int book_author_index = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                cursor.moveToFirst();
                do {
                    long gid = cursor.getLong(gid_index);
                    String pic = cursor.getString(pic_index);
                    String iAppId = cursor.getString(name_index);
                    long size = cursor.getLong(size_index);
                    String chapter = cursor.getString(chapter_index);
                    long cTime = cursor.getLong(ctime_index);
                    String offset = cursor.getString(offset_index);
                    String type = cursor.getString(type_index);
                    long utime = cursor.getLong(utime_index);
                    long lastTime = cursor.getLong(lastTime_index);
                    int number = cursor.getInt(number_index);
                    int status = cursor.getInt(status_index);
                    String downloads = cursor.getString(downloads_index);
                    String top = cursor.getString(top_index);
                    String download = cursor.getString(download_index);
                    String downloadSize = cursor.getString(downloadSize_index);
                    String totalSize = cursor.getString(totalSize_index);
                    long isDownloadedAll = cursor.getLong(isDownloadedAll_index);
                    String currentChapter = cursor.getString(currentChapter_index);
                    float chapterProgress = cursor.getFloat(chapterProgress_index);
                    float view_progress = cursor.getFloat(view_progress_index);
                    int content_type = cursor.getInt(content_type_index);
                    String extra = cursor.getString(extra_index);
                    String bcc = cursor.getString(book_current_chapter_index);
                    String ba = cursor.getString(book_author_index);

                    // The argument order alone binds each column to a BookEntry field. Local names
                    // do not match the columns they read (size holds bookneednewtime), so follow
                    // the index variables when reordering.
                    BookEntry book = new BookEntry(gid, pic, iAppId, size, chapter, cTime, offset, type, utime, lastTime, number, status, downloads, top, download, downloadSize, totalSize, isDownloadedAll, currentChapter, chapterProgress,view_progress, content_type, extra, bcc, ba );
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
     * Returns an open cursor over the user's booktype 1 rows, or null after an SQLException. The
     * caller owns and closes it.
     */
    public final Cursor queryByBookType() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = this.dbHelper.getReadableDatabase();
            db.beginTransaction();
            // The uid fragment follows the booktype condition directly, so it must begin with its
            // own joining operator.
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.booktype.name() + " = ?" + buildUidSelection(), new String[]{String.valueOf(1)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // db stays null if opening the database threw, and then there is no transaction to
            // end.
            if (db != null) {
                db.endTransaction();
            }
        }
        return cursor;
    }

    /**
     * Returns the first book whose txtid matches, or null when none do.
     */
    public BookInfo getByTxtId(String txt_id) {
        List<BookInfo> books = queryBooks(DownloadColumns.txtid.name() + " = ? ", new String[]{txt_id});
        return books.size() > 0 ? books.get(0) : null;
    }

    /**
     * Never returns null. With no row the result keeps its default fields, and with several rows
     * only the first is read.
     */
    public OfflineUrlInfo getOfflineUrlInfo(long gid) {
        Cursor cursor = queryByGid(gid);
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

}
