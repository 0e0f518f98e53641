package com.lanmelor;

import novel.data.db.download.schema.DownloadColumns;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads book rows from the searchboxdownload table. Every query here appends buildUidSelection()
 * directly after its own WHERE terms.
 */
public class BookDatabase {
	/**
	 * Must be set before any query. A null helper throws NullPointerException, which the
	 * SQLException catches do not stop.
	 */
	public SQLiteOpenHelper dbHelper;
	
	/** 查询所有type=2的书籍 **/
	public ArrayList<BookEntry> getTypeTwoBooks() {
		ArrayList<BookEntry> bookList = new ArrayList<BookEntry>();
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			// begin the transaction.
			db.beginTransaction();
			// The transaction covers only the rawQuery call. The cursor is read further down,
			// after endTransaction. Whatever buildUidSelection returns is joined straight after "=
			// ?", so it must carry its own leading space and connector.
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
			// The getCount check keeps the do/while from reading a row on an empty cursor, because
			// the body runs before moveToNext is tested.
			if (cursor != null && cursor.getCount() > 0) {
				// getColumnIndex gives -1 for a missing column, and reading that index throws. The
				// catch below then keeps the rows already added and drops the rest.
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

				// Row order is whatever SQLite returns, since the query has no ORDER BY.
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

					bookEntry.bookSrc = cursor.getString(bookSrcIndex);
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
			System.gc();
		} finally {
			// Runs on every path, so the cursor is closed here and not by callers.
			CursorUtils.closeCursorQuietly(cursor);
		}
		// Never null: an empty list means no match, a failed query, or a failure on the first row.
		return bookList;
	}
	
	/**
	 * Returns rows whose gid is above 0 or below -1, which leaves out gid 0 and -1. The caller
	 * owns the cursor and must close it. It is null when the query threw SQLException.
	 */
	public Cursor queryAllBooksCursor() {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			// begin the transaction.
			db.beginTransaction();
			StringBuilder sb = new StringBuilder();
			// The OR terms have no parentheses around them, so anything buildUidSelection appends
			// is joined to them as written.
			cursor = db.rawQuery(sb.append("select * from searchboxdownload ").append("where ").append(DownloadColumns.gid.name()).append(" > 0 ").append("or ")
					.append(DownloadColumns.gid.name()).append(" < -1").append(buildUidSelection()).toString(), null);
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
	public BookInfo findByGid(String gid) {
		StringBuilder sb = new StringBuilder();
		String whereClause = sb.append(DownloadColumns.gid.name()).append(" = ? ").toString();
		String[] arg = { gid }; 
		List<BookInfo> books = queryBooks(whereClause, arg);
		// Only the first match is returned, and null when none match.
		return ((books.size() > 0) ? books.get(0) : null);
	}
	
	/**
	 * 按gid查询一本书；onlyVisibleBook为true时只查booktype>=0的书
	 */
	public BookEntry getBookById(long id, boolean onlyVisibleBook) {
		// Reads only the first row of the result. Returns null when nothing matches, or when any
		// column read fails, because the exception is swallowed.
		Cursor cursor = null;

		if (onlyVisibleBook) {
			SQLiteDatabase db = null;
			try {
				db = dbHelper.getReadableDatabase();
				// begin the transaction.
				db.beginTransaction();
	
				// "booktype >=0" is what makes a book visible here, so negative types are skipped
				// only when onlyVisibleBook is true.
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
			cursor = getBookCursor(id);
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
				// "extra1" is looked up by literal name, not through DownloadColumns, so renaming
				// that column means changing this string too.
				int extraInfoIndex = cursor.getColumnIndex("extra1");

				// Safe to read without checking the result, because getCount() > 0 was checked
				// above.
				cursor.moveToFirst();

				bookEntry = new BookEntry();
				bookEntry.groupId = cursor.getLong(groupIndex);

				bookEntry.type = cursor.getInt(typeIndex);
				bookEntry.novelName = cursor.getString(noellnameIndex);
				bookEntry.novelUpdateTime = cursor.getInt(novelUpdateTimeIndex);
				bookEntry.latestChapter = cursor.getString(latestNovelIndex);
				bookEntry.url = cursor.getString(coverIndex);
				bookEntry.updateTime = cursor.getLong(updateTimeIndex);
				bookEntry.bookSrc = cursor.getString(bookSrcIndex);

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
			// Closes the cursor from either branch, including the one from getBookCursor.
			CursorUtils.closeCursorQuietly(cursor);
		}
		return bookEntry;
	}
}
