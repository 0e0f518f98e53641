package com.lanmelor;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import novel.data.db.download.schema.DownloadColumns;

/**
 * Reads and writes per-book reading state stored alongside download records, and lists visible
 * downloads merged with that state.
 */
public class BookDatabase {
    public static final String[] DOWNLOAD_PROJECTION = {"_id", "title", "mimetype", "total_bytes", "status",
            "current_bytes", "lastmod", "_data", "extra_info"};
    public boolean modified = false;
    public CacheFileRemover bookCache;

    /**
     * Builds a partial row. A field is only written when it holds a real value, so an update
     * leaves the other columns as they were. The "unset" markers are an empty or null string, a
     * number of 0 or less, -1 for needNew and chapterProgress, and a null or negative
     * readProgress.
     */
    public final ContentValues toContentValues(BookInfo bookInfo) {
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
        // needNew uses -1 as its unset marker, so unlike the other numeric fields a value of 0 is
        // still written.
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
        // readProgress is boxed; 0 is a valid progress and is stored, while null or a negative
        // value is skipped.
        if (bookInfo.readProgress != null && bookInfo.readProgress.floatValue() >= 0.0f) {
            values.put(DownloadColumns.viewprogress.name(), bookInfo.readProgress);
        }
        // getUid() goes into the bookfree column. Both query methods read that column back into
        // uid, so the two sides must stay paired.
        if (!TextUtils.isEmpty(bookInfo.getUid())) {
            values.put(DownloadColumns.bookfree.name(), bookInfo.getUid());
        }
        // Written unconditionally. Every insert or update built here stamps the row with the
        // current cuid, even when no other field is set.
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
        // Exact float comparison is reliable here because -1.0f is exactly representable and is
        // used only as a marker.
        if (bookInfo.chapterProgress != -1.0f) {
            values.put(DownloadColumns.chapterprogress.name(), Float.valueOf(bookInfo.chapterProgress));
        }
        if (!TextUtils.isEmpty(bookInfo.getCurrentChapter())) {
            values.put(DownloadColumns.bookcurrentchapter.name(), bookInfo.getCurrentChapter());
        }
        return values;
    }

    /**
     * Returns null both when no row matches and when any read fails. The cursor is closed on every
     * path.
     */
    public BookEntry queryDownloadInfo(long j) {
        BookEntry bookEntry = null;
        Cursor cursor = null;
        try {
            cursor = queryBookRecord(j);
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
     * modified is set even when all three lists are null or empty. A batch task is only scheduled
     * when at least one list has entries.
     */
    public void applyBatch(List<BookEntry> list, List<Long> list2, List<BookEntry> list3) {
        modified = true;
        if ((list != null && !list.isEmpty()) || ((list2 != null && !list2.isEmpty()) || (list3 != null && !list3.isEmpty()))) {
            runDbTask(new BatchTask(this, list, list2, list3), null);
        }
    }

    /**
     * Lists downloads that are visible and not deleted, newest lastmod first, each merged with its
     * stored book row. Any exception ends the scan and returns the items collected so far, so
     * callers can get a partial list but never null.
     */
    public synchronized ArrayList<DownloadItem> queryVisibleTasks() {
        ArrayList<DownloadItem> arrayList = new ArrayList<>();
        String[] strArr = {String.valueOf(1), String.valueOf(1)};
        Cursor cursor = null;
        try {
            cursor = AppContext.getContext().getContentResolver().query(DownloadsContract.CONTENT_URI, DOWNLOAD_PROJECTION, "is_visible_in_downloads_ui= ? AND deleted!= ?", strArr, "lastmod DESC");
            // The count check keeps the do-while from reading a row when the cursor is empty.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("_id");
                int columnIndex1 = cursor.getColumnIndex("mimetype");
                int columnIndex2 = cursor.getColumnIndex("total_bytes");
                int columnIndex3 = cursor.getColumnIndex("_data");
                int columnIndex4 = cursor.getColumnIndex("title");
                int columnIndex5 = cursor.getColumnIndex("lastmod");
                int columnIndex6 = cursor.getColumnIndex("status");
                int columnIndex7 = cursor.getColumnIndex("extra_info");
                int columnIndex8 = cursor.getColumnIndex("current_bytes");
                int columnIndex9 = cursor.getColumnIndex("lastmod");
                boolean moveToNext;
                do {
                    String string = cursor.getString(columnIndex1);
                    String string1 = cursor.getString(columnIndex4);
                    int i = cursor.getInt(columnIndex6);
                    // A malformed extra_info throws and stops the whole scan, not just this row.
                    JSONObject jSONObject = cursor.getString(columnIndex7) != null ? new JSONObject(cursor.getString(columnIndex7)) : null;
                    long j2 = cursor.getLong(columnIndex9);
                    // Only rows whose type, resolved from the title's extension and the mimetype,
                    // equals 6 become items. Other rows are skipped silently.
                    if (6 == MimeHelper.getFileType(MimeHelper.getExtension(string1), string)) {
                        DownloadItem downloadItem = new DownloadItem();
                        long j3 = cursor.getLong(columnIndex);
                        Cursor queryDownloadById = queryDownloadById(j3);
                        // With no matching book row, -1 progress and an empty position mark the
                        // item as unread. Every other book field keeps the DownloadItem default.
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
                            long j4 = queryDownloadById.getLong(queryDownloadById.getColumnIndex(DownloadColumns.bookreadtime.name()));
                            int columnIndex10 = queryDownloadById.getColumnIndex(DownloadColumns.bookaccesstime.name());
                            downloadItem.needNew = queryDownloadById.getInt(queryDownloadById.getColumnIndex(DownloadColumns.bookneednew.name()));
                            downloadItem.currentChapter = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.bookcurrentchapter.name()));
                            // A read time of -1 means never read; fall back to the download's last modification time
                            if (j4 == -1) {
                                downloadItem.readTime = j2;
                            } else {
                                downloadItem.readTime = j4;
                            }
                            downloadItem.accessTime = queryDownloadById.getLong(columnIndex10);
                            downloadItem.bookType = queryDownloadById.getInt(queryDownloadById.getColumnIndex(DownloadColumns.booktype.name()));
                            downloadItem.uid = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.bookfree.name()));
                            downloadItem.txtId = queryDownloadById.getString(queryDownloadById.getColumnIndex(DownloadColumns.txtid.name()));
                            int columnIndex11 = queryDownloadById.getColumnIndex(DownloadColumns.uid.name());
                            int columnIndex12 = queryDownloadById.getColumnIndex(DownloadColumns.operatestatus.name());
                            int columnIndex13 = queryDownloadById.getColumnIndex(DownloadColumns.operatetime.name());
                            int columnIndex14 = queryDownloadById.getColumnIndex(DownloadColumns.currentcid.name());
                            int columnIndex15 = queryDownloadById.getColumnIndex(DownloadColumns.chapterprogress.name());
                            downloadItem.coverUrl = queryDownloadById.getString(columnIndex11);
                            downloadItem.operateStatus = queryDownloadById.getString(columnIndex12);
                            downloadItem.operateTime = queryDownloadById.getLong(columnIndex13);
                            downloadItem.currentCid = queryDownloadById.getString(columnIndex14);
                            downloadItem.chapterProgress = queryDownloadById.getFloat(columnIndex15);
                        }
                        downloadItem.downloadedSize = cursor.getLong(columnIndex8);
                        downloadItem.totalSize = cursor.getLong(columnIndex2);
                        downloadItem.novelName = string1;
                        downloadItem.bookPath = cursor.getString(columnIndex3);
                        downloadItem.downloadedTime = cursor.getLong(columnIndex5);
                        downloadItem.downloadId = j3;
                        downloadItem.downloadStatus = i;
                        long j;
                        // Both keys must exist in extra_info, otherwise getInt or getLong throws
                        // and ends the scan. Without extra_info, segStatus falls back to 4 and the
                        // timestamp to 0.
                        if (jSONObject != null) {
                            downloadItem.segStatus = jSONObject.getInt("segment_status");
                            j = jSONObject.getLong("status_timestamp");
                        } else {
                            downloadItem.segStatus = 4;
                            j = 0L;
                        }
                        downloadItem.fileSize = j;
                        arrayList.add(downloadItem);
                        CursorUtils.closeCursorQuietly(queryDownloadById);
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

    /**
     * Returns a clause fragment that starts with " AND", so it must be appended to an existing
     * selection. An "anonymous" cuid is replaced by the local uid. For example, cuid "anonymous"
     * with local uid "u1" gives " AND (uid = 'u1' OR uid = 'anonymous')".
     */
    public String buildUidSelection() {
        String cuid = NovelUtility.getCuid();
        if (TextUtils.equals(cuid, "anonymous")) {
            cuid = BookTypeConfigProvider.getLocalUid();
        }
        // Matches rows owned by the current user or by the anonymous user
        return " AND (" + DownloadColumns.uid.name() + " = '" + cuid + "' OR " + DownloadColumns.uid.name() + " = '" + "anonymous" + "')";
    }
}
