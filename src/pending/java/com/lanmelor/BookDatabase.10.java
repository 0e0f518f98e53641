package com.lanmelor;

import novel.data.db.download.schema.DownloadColumns;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Access to the download and bookshelf data in the "searchboxdownload" table and the downloads
 * provider. Every method that can change data sets modified to true first, even when it then
 * returns without doing anything.
 */
public class BookDatabase {

	public static BookDatabase instance;
	public SQLiteOpenHelper downloadHelper;
	public CacheFileRemover bookCache;

	public boolean modified = false;

	public SQLiteOpenHelper dbHelper;

	/**
	 * 更新路径
	 * @param zl
	 * @param path
	 */
	public void updateLocalPath(long zl, String path) {
		// Set before the lookup, so the flag is raised even when no download info exists for zl.
		modified = true;
		BookEntry book = queryDownloadInfo(zl);
		if (book == null) {
			return;
		}
		// Re-adds the entry with its stored name and type, and with only the path replaced.
		addBook(zl, book.bookName, path, book.bookType);
	}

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
		// Null when the table name is empty, when there is no helper, or when the query throws
		// SQLException. The caller closes the cursor.
		return cursor;
	}

	/**
	 * 查询 booktype 与 contenttype 均为 1 的书籍 gid
	 * @return
	 */
	public ArrayList<Long> queryDownloadedIds(){
		ArrayList<Long> list = new ArrayList<>();
		Cursor cursor = null;

		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = dbHelper.getReadableDatabase();
			// The query runs inside a transaction, but the rows are read from the cursor only
			// after the transaction has ended.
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
			// Both placeholders get 1, one for booktype and one for contenttype. Only these two
			// values are bound.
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
			// The count check is needed because the do-while below reads a row before it tests
			// moveToNext. With no rows the list comes back empty.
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

	public synchronized void saveDownload(final BookEntry book, final boolean scannerfile, final boolean notifyChange){
		modified = true;

		// The row count decides what happens. With no row or a null cursor the book is inserted.
		// With an existing row, DatabaseMigration runs with mode 1.
		final Cursor cursor = queryDownloadById(book.groupId);

		try {
			DbCallback callback = new DbCallback(this,book,notifyChange);
			if (null == cursor || cursor.getCount() == 0) {
				InsertBookTask insertTask = new InsertBookTask(this,book,notifyChange);
				if (scannerfile) {
					runDbTask(insertTask, callback);
				} else {
					// Without scannerfile, the insert task gets no callback. onFinished is called
					// here directly instead.
					runDbTask(insertTask, null);
					callback.onFinished();
				}
			} else {
				modified = true;
				runDbTask(new DatabaseMigration(this,book,1), callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The lookup cursor is closed even when a task throws.
			CursorUtils.closeCursorQuietly(cursor);
		}
	}

	public synchronized String getFilePath(String id) {
		String path = null;
		final String[] args = { id };
		Cursor cursor = null;
		try {
			cursor = AppContext.getContext().getContentResolver().query(DownloadsContract.CONTENT_URI,
					new String[] { "_data" }, "_id= ?", args, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int columnIndex = cursor.getColumnIndex("_data");
				// Null when the provider has no row for id or when the query fails. The same
				// applies to getExtraInfo.
				path = cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
		return path;
	}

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
		modified = true;
		StringBuilder wherestr = new StringBuilder();
		// The selection has a single gid placeholder, and groupId is bound to it.
		String where = LogUtil.buildSelection(this, LogUtil.appendCondition(DownloadColumns.gid, wherestr, "=? "));

		String[] selectionArgs = {String.valueOf(book.groupId)};
		sqLiteDatabase.update("searchboxdownload", toContentValues(book), where, selectionArgs);
	}

	public void insertIfAbsent2(final BookEntry book) {
		modified = true;
		final Cursor cursor = queryDownloadById(book.groupId);
		try {
			// Nothing is inserted when a row with this groupId already exists. A null cursor
			// counts as absent.
			if (null != cursor && cursor.getCount() != 0) {
				return;
			}
			runDbTask(new InsertIfAbsentTask(this,book), null);
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
	}

	public void markBatchDeleted(List<Long> list, boolean scannerfile, boolean markTask) {
		modified = true;
		if (null == list || list.size() == 0) {
			return;
		}
		List tempList = new ArrayList<>();
		Map map = new HashMap<>();
		// All rows are loaded and keyed by gid. Rows with booktype 0 become DownloadItem and all
		// others become BookEntry.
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
					BookInfo book;
					if (cursor.getInt(booktypeIndex) == 0) {
						long groupId = cursor.getLong(idIndex);
						String bookTitle = cursor.getString(nameIndex);
						// bookneednewtime is read as an int and widened to long.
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
					// The key is the boxed long groupId, so the lookups with Long from list below
					// find it.
					map.put(book.groupId, book);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// If reading fails partway, the map keeps only the rows read so far, and later ids get
			// no entry.
			if (AppContext.DEBUG) {
				e.printStackTrace();
			}
		} finally {
			CursorUtils.closeCursorQuietly(cursor);
		}
		// Ids with no loaded row are left out of tempList but are still passed to BatchDeleteTask.
		for (Long aList : list) {
			BookInfo entry = (ShelfBook) map.get(aList);
			if (entry != null) {
				// This change only marks the in-memory copy. Rows are changed by the task.
				entry.operateStatus = "del";
				entry.operateTime = System.currentTimeMillis();
				tempList.add(entry);
			}
		}

		BatchDeleteCallback callback = new BatchDeleteCallback(this,scannerfile, tempList);
		runDbTask(new BatchDeleteTask(this,list, markTask), callback);
	}

	public void markDeleted(long gid, final boolean markTask, boolean scannerfile) {
		modified = true;
		// book may be null. The delete task and its callback still run with it.
		BookEntry book = getBookById(gid, false);
		if (book != null ) {
			book.operateStatus = "del";
			book.operateTime = System.currentTimeMillis();
		}

		ConditionalAction callback = new ConditionalAction(this,markTask,book);
		runDbTask(new DeleteBookTask(this,gid, scannerfile), callback);

	}

	public void bumpBooktypeForGid(Long groupid) {
		modified = true;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			StringBuffer sqlStr = new StringBuffer();
			// Adds 100 to a negative booktype for this gid. For example, -1 becomes 99, and a
			// second call leaves 99 as it is. -150 becomes -50, which still matches next time.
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

	public void deleteDownloads(boolean deleteFile, long... ids) {
		modified = true;
		Cursor cursor = null;
		// cursor is still null here, so the close is a no-op. Empty input only raises modified.
		if (ids == null || ids.length == 0) {
			CursorUtils.closeCursorQuietly(cursor);
			return;
		}

		try {
			List<String> res = new ArrayList<>();
			if (deleteFile) {
				// For two ids this builds "(_id = ? OR _id = ? )", with one bound argument per id
				// in the same order.
				StringBuilder wherestr = new StringBuilder();
				wherestr.append("(");
				for (int i = 0; i < ids.length; i++) {
					if (i > 0) {
						wherestr.append("OR ");
					}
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

			// Cache entries are dropped before the files are removed and before the table rows are
			// deleted.
			bookCache.remove(ids);
			if (deleteFile) {
				for (int i = 0; i < res.size(); i++) {
					String file = res.get(i);
					if (file != null) {
						File filepath = new File(file);
						// A null or missing path is skipped, and the result of delete() is not
						// checked.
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

}
