package com.lanmelor;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import novel.data.db.download.schema.DownloadColumns;

public class BookDatabase {

    public boolean modified = false;
    public SQLiteOpenHelper dbHelper;
    public CacheFileRemover bookCache;

    // Reads the books that take part in cloud sync; the caller closes the cursor.
    public final Cursor queryCloudSyncBooks() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.dbHelper.getReadableDatabase();
            db.beginTransaction();
            LogUtils.d("NovelCloudSync", "start query postdata for cloud sync: " + System.currentTimeMillis());
            // The uid filter is appended straight after the closing parenthesis, so it has to
            // start with its own operator and leading space.
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.booktype.name() + " in " + "( " + 0 + "," + 1 + "," + 2 + ")" + buildUidSelection(), null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        // Null when the query throws; callers must check for null before reading.
        return cursor;
    }

    public List<BookInfo> getBooksWithTxtId() {
        // SQL treats NULL != '' as unknown, so rows whose txtid is NULL are left out along with
        // rows whose txtid is empty.
        return queryBooks(DownloadColumns.txtid.name() + " != ? ", new String[]{""});
    }

    public Map<Long, BookEntry> getAllBooksByGid() {
        Map<Long, BookEntry> books = new HashMap<>();
        Cursor results = queryByBookType();
        try {
            // The do-while reads the first row before any moveToNext. Without the count check, an
            // empty cursor would fail on that first read.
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
                // This column is looked up by its literal name. If it is absent, the index is -1,
                // the read throws, and the catch below ends the loop.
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
                    // If two rows share a group id, the later row replaces the earlier one in the
                    // map.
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

    public void setAutoBuy(long gid, String autoBuyKey, String autoBuyState, int bookType) {
        // The flag is raised before the write, so it is set even if the update fails.
        this.modified = true;
        Context context = AppRuntime.getAppContext();
        String autoBuy = NovelAccountUtils.getAutoBuyValue(context, autoBuyKey, autoBuyState);
        BookEntry entry = new BookEntry();
        entry.groupId = gid;
        entry.bookType = bookType;
        entry.autoBuy = autoBuy;
        updateBook(entry, bookType);
        // Only the state "0" clears the per-book auto-buy switch. Any other state leaves it as it
        // is.
        if (TextUtils.equals("0", autoBuyState)) {
            NovelAccountUtils.setAutoBuyEnabled(context, String.valueOf(gid), false);
        }
    }

    // Matches rows of the current user and rows saved while signed out.
    public String getUserWhereClause() {
        String uid = NovelAccountUtils.getUid();
        if (TextUtils.equals(uid, "anonymous")) {
            uid = DeviceIdentity.getDefaultUserId();
        }
        // The uid is placed inside a quoted SQL literal, so each single quote is doubled: o'neil
        // becomes o''neil. A null uid becomes the text "null".
        String escapedUid = String.valueOf(uid).replace("'", "''");
        // The two uid tests are joined by a bare OR. A caller adding this with AND must wrap it in
        // parentheses, because AND binds tighter than OR.
        return DownloadColumns.uid.name() + " = '" + escapedUid + "'" + " OR " + DownloadColumns.uid.name() + " = 'anonymous'";
    }

    public final ContentValues toEntryContentValues(BookEntry info) {
        ContentValues values = toContentValues(info);
        if (info.needNewStartTime > 0L && info.needNewEndTime > 0L) {
            // Stores a duration, not a timestamp, and only when both ends are set. The abs makes
            // the order of the ends irrelevant: start 1000, end 4000 gives 3000.
            values.put(DownloadColumns.bookneednewtime.name(), Long.valueOf(Math.abs(info.needNewEndTime - info.needNewStartTime)));
        }
        // Empty strings are skipped, so these keys keep whatever toContentValues put there.
        if (!TextUtils.isEmpty(info.bookSrc)) {
            values.put(DownloadColumns.booksrc.name(), info.bookSrc);
        }
        if (!TextUtils.isEmpty(info.autoBuy)) {
            values.put(DownloadColumns.autobuy.name(), info.autoBuy);
        }
        if (!TextUtils.isEmpty(info.extra1)) {
            values.put("extra1", info.extra1);
        }
        return values;
    }

    public void runTxtIdTask(String txtId) {
        this.modified = true;
        StringBuilder builder = new StringBuilder();
        String where = SqlHelpers.withUserClause(this, SqlHelpers.appendColumn(DownloadColumns.txtid, builder, "=? "));
        // String.valueOf turns a null id into the text "null", so the bound argument is never
        // null.
        String[] args = {String.valueOf(txtId)};
        runDbTask(new TxtIdDbTask(this, where, args), null);
    }

    public synchronized String getExtraInfo(long gid) {
        String extraInfo = "";
        Cursor cursor = null;
        try {
            cursor = queryByGid(gid);
            // With no matching row, the result stays "". A missing column throws, is caught, and
            // also leaves "".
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

    public void updateReadTime(long gid) {
        this.modified = true;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        String[] args = {String.valueOf(gid)};
        ContentValues values = new ContentValues();
        values.put(DownloadColumns.bookreadtime.name(), Long.valueOf(System.currentTimeMillis()));
        // The match is on group id only, so every row with this gid gets the new read time,
        // whatever its uid.
        db.update("searchboxdownload", values, DownloadColumns.gid.name() + "=? ", args);
    }

    // Group ids of books of type 1 that have no download yet.
    public Set<Long> getUndownloadedGids() {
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
        // Rows are read after the transaction has ended. Failures are printed only in debug
        // builds, and the ids collected so far are returned.
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIx = cursor.getColumnIndex(DownloadColumns.gid.name());
                cursor.moveToFirst();
                do {
                    gids.add(cursor.getLong(gidIx));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (AppRuntime.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return gids;
    }

}
