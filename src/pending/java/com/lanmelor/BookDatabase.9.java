package com.lanmelor;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.LongSparseArray;
import java.util.ArrayList;
import novel.data.db.download.schema.DownloadColumns;

/**
 * Reads and updates book rows of the searchboxdownload table through dbHelper, and checks download
 * rows through the downloads content provider.
 */
public class BookDatabase {

	public static final String[] DOWNLOAD_PROJECTION = new String[] { "_id",
			"title", "mimetype",
			"total_bytes", "status",
			"current_bytes", "lastmod",
			"_data", "extra_info" };

	public SQLiteOpenHelper dbHelper;
	
	/**
	 * Set to true by markBookType before its task runs. Nothing in this class resets it.
	 */
	public boolean modified = false;

	/**
	 * Queues a task that sets bookType on the rows with this gid whose booktype is 1 or 2, and
	 * marks the data as modified.
	 */
	public void markBookType(long bookType, long gid) {

		modified = true;

		StringBuilder builder = new StringBuilder();
		StringBuilder whereBuilder = SelectionUtils.appendColumn(
				DownloadColumns.gid, builder, "=? AND (");
		DownloadColumns booktype = DownloadColumns.booktype;
		// gid=? AND (booktype = 1 OR booktype = 2)
		String selection = SelectionUtils.toSelection(this,
				SelectionUtils.appendColumnValue(booktype,
						SelectionUtils.appendColumnValue(booktype, whereBuilder, " = ", 1, " OR "),
						" = ", 2, ")"));
		// Only gid is bound. The booktype values 1 and 2 are written into the selection text, so
		// args holds one element.
		String args[] = { String.valueOf(gid) };
					
		final MarkBookTypeTask markBookTypeTask = new MarkBookTypeTask(
				BookDatabase.this, bookType, selection, args);
		runDbTask(markBookTypeTask, null);
	}
		
	/**
	 * 根据bookId获取本地图书路径，只有非免费图书才返回路径
	 * 
	 * @param bookId
	 * @return 返回图书的本地路径，否则返回空字符串
	 */
	public String getFilePath(long bookId) {
		BookEntry entry = queryDownloadInfo(bookId);
		// A bookFree of "1" marks a free book. A null or any other value counts as non-free, so
		// the path is looked up.
		if (entry != null && !TextUtils.equals(entry.getBookFree(), "1")) {
			return NovelUtility.getAccountStatus(AppContext.getContext(), entry.accountId);
		}
		return "";
	}

	/**
	 * 把searchboxdownload表中download_id大于0的图书加载到内存中的Sparse结构中，以gid为键
	 */
	public LongSparseArray<BookEntry> loadAllDownloads() {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		// This is returned even when the query fails or finds nothing, so callers get an empty
		// array, never null.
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
			// booktype is bound to 1. download_id > 0 keeps only rows linked to a download.
			// Whatever buildUidSelection returns is appended after "> 0", so it must continue the
			// where clause.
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
				
				// getCount() > 0 guarantees moveToFirst succeeds, so the do-while reads at least
				// one row.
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
					entry.bookSrc = cursor.getString(bookSrcColum);
					entry.readTime = cursor.getLong(readTimeColum);
					entry.accessTime = cursor.getLong(accessTimeColum);
					entry.needNew = cursor.getInt(needNewColum);
					entry.bookType = cursor.getInt(bookTypeColum);
					entry.currentChapter = cursor.getString(currentChapterColum);
					entry.bookFree = cursor.getString(bookFreeColum);
					entry.txtId = cursor.getString(txtIdColum);
					entry.uid = cursor.getString(uidColum);
					entry.operateStatus = cursor.getString(operateStatusColum);
					entry.operateTime = cursor.getLong(operateTimeColum);
					entry.currentCid = cursor.getString(currentCidColum);
					entry.chapterProgress = cursor.getFloat(chapterProgressColum);
					entry.viewProgress = cursor.getFloat(viewProgressColum);
					// Keyed by gid. A later row with the same gid replaces the earlier one.
					downloads.put(entry.gid, entry);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// If an exception happens mid-loop, the rows read so far stay in the returned array.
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
		if (null == downloadItem) {
			return false;
		}

		final long downloadId = downloadItem.id;
		// The _id bound below is velocityPageIndex, so a negative index is rejected here, along
		// with a non-positive id.
		if (downloadId <= 0 || downloadItem.velocityPageIndex < 0) {
			return false;
		}
		// Excludes status 200, requires the visible flag to be 1 and deleted not to be 1. All four
		// values are bound as strings.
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
			// Any matching row counts as visible. A null cursor or a thrown exception leaves the
			// result false.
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
		ArrayList<BookEntry> recentBooks = new ArrayList<BookEntry>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			
			StringBuilder sb = new StringBuilder();
			// Each column name is followed by a comma except extra1, which ends the list. The read
			// loop below looks up these same names, so add a column in both places.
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

				// getCount() > 0 was checked, so the first row exists. The rows keep the
				// bookreadtime descending order in recentBooks.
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
					// Unlike loadAllDownloads, this reads contentType, downloadId and the author,
					// but not bookFree, uid or chapterProgress.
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

}
