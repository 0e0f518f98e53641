/*
 * Loads one chapter of an online book into a shared book model, trying a locally stored text model
 * first and otherwise requesting the chapter through a reporter obtained from BookLookup. run2
 * checks the inputs, then compares a cache key built from the chapter id against the key stored
 * for that chapter slot. It then sends the request and branches on the reporter's resultCode. Each
 * outcome sets a ChapterLoadState on callback2 and notifies listeners with a numeric code: 0
 * ready, 1 data error, 4 write or parse failure, and 2, 5, 6 and 7 for the site, login, pay and
 * introduce errors. The finish method clears the page controller's pending-load flag.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import reader.controller.ReaderController;
import reader.engine.core.model.BookModelLoader;
import engine.text.page.model.state.ChapterLoadState;

public class LoadOnlineChapterTask extends ChapterCacheTask
{
	/**
	 * Book model that receives the loaded text models and per-chapter load states; when it is null
	 * the task only notifies failure.
	 */
	public BookModel callback2;
	public Book book;
	public int chapterIndex;
	/**
	 * Mode 3 skips the stored model and is sent to the server as mode 0.
	 */
	public int loadMode;

	public LoadOnlineChapterTask(Context context, String label, Book bookInfo, int chapterIndex, int mode, BookModel bookModel, BookCallback callback)
	{
		super(context, label, callback);
		this.book = bookInfo;
		this.chapterIndex = chapterIndex;
		this.loadMode = mode;
		callback2 = bookModel;
	}

	@Override
	public void run2()
	{
		AppLog2.log("ReaderStart", "s3-2 - LoadOnlineChapterServiceTask");
		ensureDirectories();
		BookInfoResult reporter = BookLookup.getLoadResult(appContext);
		// With no reporter the chapter cannot be requested, so the state is marked failed only if
		// there is a model to mark.
		if (reporter == null || reporter.reporter == null)
		{
			if (callback2 != null)
			{
				callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_NETWORK_DATA_ERROR);
			}
			notifyListener(1, chapterIndex);
			return;
		}
		else if (callback2 == null)
		{
			notifyListener(1, chapterIndex);
			return;
		}
		if (book == null || TextUtils.isEmpty(book.getNovelId()))
		{
			callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_NETWORK_DATA_ERROR);
			notifyListener(1, chapterIndex);
			return;
		}
		if (callback2.bookDirectory == null)
		{
			callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_NETWORK_DATA_ERROR);
			notifyListener(1, chapterIndex);
			return;
		}
		// Guards getChapter below; an index equal to the list size is already out of range.
		if (chapterIndex < 0 || chapterIndex >= callback2.bookDirectory.chapterList.size())
		{
			callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_NETWORK_DATA_ERROR);
			notifyListener(1, chapterIndex);
			return;
		}
		ChapterList chapterInfo = callback2.bookDirectory;
		CatalogItem knowledgeInfo = chapterInfo.getChapter(chapterIndex);
		// The key combines read type, novel id, index and the md5 of the chapter id, so a changed
		// chapter id yields a different key and the stored model is not reused.
		String cacheKeyTemp = md5(knowledgeInfo.chapterId);
		String key = ChapterCacheTask.buildKey(book.getReadType(), book.getNovelId(), chapterIndex, cacheKeyTemp);
		String cachedKey = callback2.getModelSite(chapterIndex, 1);
		boolean cached = cachedKey != null && cachedKey.equals(key);
		// The cached model is tried when the keys match and the mode is not 3, or whenever
		// frozenFlag is set; the flag is cleared so it is honoured only once.
		if (cached && loadMode != 3 || AdUtils.frozenFlag)
		{
			AdUtils.frozenFlag = false;
			Book book = new Book(null, key);
			NativeBookModel dbBookModel = new NativeBookModel(book, false);
			ReaderController brc = (ReaderController) ReaderHolder.instance;

			// When mInit is set, a stored text model was found under the key and is installed
			// without any request.
			if (dbBookModel.mInit)
			{
				notifyReaderParams(true, chapterIndex);
				ZLTextModel textModel = dbBookModel.getTextModel();
				callback2.addModel(chapterIndex, 1, textModel, this.book.getReadType(), key, null);
				callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.READY);
				notifyListener(0, chapterIndex);
				if (brc != null)
				{
					brc.pendingRefresh = true;
					// The chapter is preloaded only when no ad batch is configured for this index.
					if (AdUtils.getAdBatchSizeFor(chapterIndex) <= 0)
					{
						String chapterId = knowledgeInfo.chapterId;
						ReaderCacheManager.getInstance().preloadChapter(chapterId);
					}
				}
				return;
			}
			// Cache miss: the refresh is cleared, the reader is told the cache was not used, and
			// the method falls through to the network request.
			if (brc != null)
			{
				brc.pendingRefresh = false;
			}
			notifyReaderParams(false, chapterIndex);
		}
		BookInfo bookInfo = book.createBookInfo();
		if (loadMode == 3)
		{
			// The field is changed as well, so a rerun of this task no longer bypasses the cache.
			loadMode = 0;
		}
		bookInfo.mode = loadMode;
		ChapterSource contentInfo = knowledgeInfo.contentInfo;
		String knowledgeLabel = null;
		if (contentInfo != null)
		{
			knowledgeLabel = contentInfo.title;
		}
		// Falls back to the chapter id when the source has no title or an empty one.
		if (TextUtils.isEmpty(knowledgeLabel))
		{
			knowledgeLabel = knowledgeInfo.chapterId;
		}
		ResourceSpec fileInfo = new ResourceSpec(knowledgeLabel, knowledgeInfo.chapterName, null, knowledgeInfo.extraInfo, chapterIndex, knowledgeInfo.cacheKey);
		fileInfo.maxWidth = knowledgeInfo.pageType;
		AdUtils.copyChapterRef(fileInfo, knowledgeInfo);
		if (fileInfo.decoder != null) { fileInfo.decoder.cacheKey = key; }
		ChapterPages pageInfo = new ChapterPages(chapterInfo.bookId, chapterInfo.encrypted, chapterInfo.extraInfo);
		reporter.reporter.reportEvent(bookInfo, pageInfo, fileInfo, false);
		// With the inherited started flag set, the task stops here without touching the chapter
		// state; only the configured intro chapter index gets notify code 3.
		if (started)
		{
			if(chapterIndex == ConfigReader.getInstance(appContext).getIntroChapterIndex())
			{
				notifyListener(3, chapterIndex);
			}
			return;
		}
		if (reporter.reporter.resultCode == 0)
		{
			// Success needs a ResourceSpec in results[0]; anything else falls to the shared
			// failure at the end.
			if (reporter.reporter.results != null && reporter.reporter.results.length > 0 && reporter.reporter.results[0] instanceof ResourceSpec)
			{
				ResourceSpec dRef = (ResourceSpec) reporter.reporter.results[0];
				String rawKey = dRef.key;
				if (!TextUtils.isEmpty(rawKey))
				{
					String md5Key = md5(rawKey);
					String cacheKey = ChapterCacheTask.buildKey(book.getReadType(), book.getNovelId(), chapterIndex, md5Key);
					String flagVal = dRef.label;
					boolean flag = false;
					if (!TextUtils.isEmpty(flagVal))
					{
						try
						{
							// A missing key or unparsable JSON leaves the flag false, so the
							// file-based load below is used.
							flag = new JSONObject(flagVal).optBoolean("use_native_cache", false);
						}
						catch(JSONException e)
						{
							e.printStackTrace();
						}
					}
					if(flag)
					{
						Book book = new Book(null, cacheKey);
						NativeBookModel dbBookModel = new NativeBookModel(book, false);

						boolean success = false;
						if (dbBookModel.mInit)
						{
							ZLTextModel textModel = dbBookModel.getTextModel();
							callback2.addModel(chapterIndex, 1, textModel, this.book.getReadType(), cacheKey, null);
							callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.READY);
							notifyListener(0, chapterIndex);
							success = true;
						}
						else
						{
							// When no native model is stored under the new key, its timestamp file
							// is removed and loading continues from the downloaded file.
							String dir = Paths.getFileName(Paths.cacheDirectory(), cacheKey);
							String file = LogUtil.concat(dir, File.separator, "timestamp");
							File cacheTimestamp = new File(file);
							if(cacheTimestamp.exists())
							{
								cacheTimestamp.delete();
							}
						}
						if(success)
						{
							finish();
							return;
						}
					}

					String label = knowledgeInfo.chapterName;
					String ext = dRef.fileName;
					// Type 4 resources are not added to the resource store.
					if (bookInfo.type != 4)
					{
						ResourceStore.getInstance().addResource(dRef);
					}
					// The current time in milliseconds names the temporary file; it is deleted on
					// every later path, both success and failure.
					String temporaryKey = String.valueOf(System.currentTimeMillis());
					int res = ChapterCacheTask.writeTempFile(temporaryKey, label, ext);
					// A result of -2 is reported with listener code 4, while any other negative
					// result uses code 1.
					if (res < 0)
					{
						ChapterCacheTask.deleteCacheFile(temporaryKey);
						if (res == -2)
						{
							callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_NETWORK_DATA_ERROR);
							notifyListener(4, chapterIndex);
						}
						else
						{
							callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_NETWORK_DATA_ERROR);
							notifyListener(1, chapterIndex);
						}
						finish();
						return;
					}

					ZLTextModel textModel;
					ZLFile resultFile = ZLFile.createFileByPath(ChapterCacheTask.tempFilePath(temporaryKey));
					Book book2 = new Book(resultFile, cacheKey);
					try
					{
						textModel = BookModelLoader.load(book2, true).getTextModel();
					}
					catch (Exception e)
					{
						ChapterCacheTask.deleteCacheFile(temporaryKey);
						callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_NETWORK_DATA_ERROR);
						notifyListener(4, chapterIndex);
						finish();
						return;
					}
					ChapterCacheTask.deleteCacheFile(temporaryKey);

					if (textModel != null)
					{
						// Stores the server's resource, label and cache key in the chapter list;
						// -1L is passed as-is.
						chapterInfo.updateChapter(chapterIndex, dRef, label, dRef.label, -1L, book.getReadType(), knowledgeInfo.getEncrypt(), dRef.cacheKey);
						callback2.addModel(chapterIndex, 1, textModel, book.getReadType(), cacheKey, null);
						callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.READY);
						notifyListener(0, chapterIndex);
						finish();
						return;
					}
				}
			}
		}
		else if (reporter.reporter.resultCode == 2)
		{
			callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_NETWORK_SITE_ERROR);
			notifyListener(2, chapterIndex);
			finish();
			return;
		}
		else if (reporter.reporter.resultCode == 3)
		{
			// Codes 3, 4 and 5 tag the returned ResourceSpec with the chapter index and hand it to
			// the model, so the model knows which chapter it belongs to.
			if (reporter.reporter.results != null && reporter.reporter.results.length > 0 && reporter.reporter.results[0] instanceof ResourceSpec)
			{
				ResourceSpec dRef = (ResourceSpec) reporter.reporter.results[0];
				dRef.flags = chapterIndex;
				callback2.setCurrentChapter(dRef);
			}
			callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_LOGIN_ERROR);
			AppLog2.log("ShiftPageViewController", "failed login:"+chapterIndex);
			notifyListener(5, chapterIndex);
			finish();
			return;
		}
		else if (reporter.reporter.resultCode == 4)
		{
			if (reporter.reporter.results != null && reporter.reporter.results.length > 0 && reporter.reporter.results[0] instanceof ResourceSpec)
			{
				ResourceSpec dRef = (ResourceSpec) reporter.reporter.results[0];
				dRef.flags = chapterIndex;
				callback2.setCurrentChapter(dRef);
			}
			callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_PAY_ERROR);
			AppLog2.log("ShiftPageViewController", "failed pay chapter:" + chapterIndex);
			notifyListener(6, chapterIndex);
			finish();
			return;
		}
		else if (reporter.reporter.resultCode == 5)
		{
			if (reporter.reporter.results != null && reporter.reporter.results.length > 0 && reporter.reporter.results[0] instanceof ResourceSpec)
			{
				ResourceSpec dRef = (ResourceSpec) reporter.reporter.results[0];
				dRef.flags = chapterIndex;
				callback2.setCurrentChapter(dRef);
				AppLog2.log("ShiftPageViewController", "failed introduce chapter:" + chapterIndex);
			}
			callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_INTRODUCE_ERROR);
			notifyListener(7, chapterIndex);
			finish();
			return;
		}
		else if (reporter.reporter.resultCode == 6)
		{
			// Code 6 ends without changing the state or notifying.
			finish();
			return;
		}
		else if (reporter.reporter.resultCode == 7)
		{
			notifyListener(8, chapterIndex);
			finish();
			return;
		}
		else if (reporter.reporter.resultCode == 1)
		{
			boolean hasData = false;
			// Expected layout: [0] event key and [1] source name (both required), optional [2]
			// count (default -1), [3] view mode (default 0) and [4] a cache prefix that is removed
			// in view modes 2 and 3.
			if (reporter.reporter.results != null && reporter.reporter.results.length > 1 && reporter.reporter.results[0] instanceof String && reporter.reporter.results[1] instanceof String)
			{
				hasData = true;
				String argString = (String) reporter.reporter.results[0];
				String nTag = (String) reporter.reporter.results[1];
				int nCount = -1;
				if (reporter.reporter.results.length > 2 && reporter.reporter.results[2] instanceof Integer)
				{
					nCount = (Integer) reporter.reporter.results[2];
				}
				int viewModeVal = 0;
				if (reporter.reporter.results.length > 3 && reporter.reporter.results[3] instanceof Integer)
				{
					viewModeVal = (Integer) reporter.reporter.results[3];
				}
				if (viewModeVal == 2 || viewModeVal == 3)
				{
					Object cacheKeyPrefix = null;
					if (reporter.reporter.results.length > 4 && (reporter.reporter.results[4] instanceof String))
					{
						cacheKeyPrefix = reporter.reporter.results[4];
						if(!TextUtils.isEmpty((String)cacheKeyPrefix))
						{
							ReaderCacheManager.getInstance().removeCache((String)cacheKeyPrefix);
						}
					}
					if(chapterIndex >= 0)
					{
						ReaderCacheManager.getInstance().setCurrentChapter(chapterIndex);
					}
				}
				if (!TextUtils.isEmpty(argString) && !TextUtils.isEmpty(nTag))
				{
					AdUtils.pageEventKey = argString;
					AdUtils.sourceName = nTag;
					AdUtils.pageCounter = nCount;
					AdUtils.viewMode = viewModeVal;
				}
				else
				{
					hasData = false;
				}
			}
			// Incomplete or empty data resets the ad fields; code 1 then falls through to the
			// data-error state.
			if (!hasData)
			{
				AdUtils.pageEventKey = null;
				AdUtils.sourceName = null;
				AdUtils.pageCounter = -1;
				AdUtils.viewMode = 0;
			}
		}
		// This point is reached by code 1, by unhandled codes, and by code 0 without a usable
		// model; finish runs here before the listener, unlike the other exits.
		callback2.setStyleRange(chapterIndex, 1, ChapterLoadState.FAILED_NETWORK_DATA_ERROR);
		finish();
		notifyListener(1, chapterIndex);
	}

	/**
	 * Runs on the exits after the request, except the started return; it is not called by the
	 * validation exits or the cached-model path.
	 */
	public void finish()
	{
		ShiftPageViewController brc = ShiftPageViewController.getShiftViewController();
		if (brc != null)
		{
			brc.resetLoadPending();
		}
	}

	/**
	 * Sends the chapter index and cache use, e.g. {"chapterIndex":5,"useCache":true}, only until
	 * ReaderAnalytics.readerStarted is set.
	 */
	public final void notifyReaderParams(boolean useCache, int chapterIndex)
	{
		if (!ReaderAnalytics.readerStarted)
		{
			try
			{
				JSONObject params = new JSONObject();
				params.put("chapterIndex", chapterIndex);
				params.put("useCache", useCache);
				AdUtils.callNovelBridge("start_reader_params", params.toString());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
