/*
 * Keeps the open book, its chapter model and a cached chapter extra in one shared instance, and
 * turns catalogue and chapter data into reader state. Catalogue pages go through loadDirectory and
 * processDirectoryResult into the model's directory, and also into a source directory when the
 * book's website-read experiment is on. loadPiratedChapter picks a ResourceSpec key, then answers
 * from a cache, from the spec's own fields, or from a posted loader task. processChapterResultData
 * writes fetched text to a temp file, parses it into a text model and registers it at the chapter
 * index. Callers must set book and modelList before the loaders run; otherwise they report error
 * code 2. saveChapterProgress and loadReadProgress copy the read position between the book and its
 * stored BookInfo.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import engine.text.page.model.state.ChapterLoadState;
import reader.engine.core.model.BookModelLoader;

import novel.reader.data.model.BookInfo;
import app.reader.lite.core.ItemStatus;
import novel.sdk.core.config.ConfigReader;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONException;
import org.json.JSONObject;

public class PiratedBookRepository {
    /**
     * Created on the first getInstance call. saveChapterProgress reads modelList through this
     * instance, not through the receiver.
     */
    public static PiratedBookRepository instance = null;
    /**
     * Holds the chapter models and the book and source directories. The loaders fail with code 2
     * while this or book is null.
     */
    public BookModel modelList = null;
    public Book book = null;
    /**
     * When non-null and a callback is given, getPiratedChapterExtra returns this value with no
     * request.
     */
    public ConfigData2 piratedChapterExtra = null;

    public static PiratedBookRepository getInstance() {
        if (instance == null) {
            instance = new PiratedBookRepository();
        }
        return instance;
    }

    public static BookModel getModelList(PiratedBookRepository repository) {
        return repository.modelList;
    }

    /**
     * Succeeds only when the directory's chapterList size after the loop equals
     * pages.getPageCount(). On a mismatch it returns false and leaves modelList untouched. For
     * example, 10 pages with one null entry leave at most 9 entries, so nothing is installed.
     */
    public final boolean processDirectoryResult(Book book, BookModel modelList, ChapterPages pages) {
        if (pages == null) {
            return false;
        }
        ChapterList directory = new ChapterList(pages.name, book.getDisplayName(),
                    -1L, book.getReadType(), String.valueOf(pages.sortOrder), pages.downloaded);
        ChapterList sourceDirectory = null;
        for (int i = 0; i < pages.getPageCount(); ++i) {
            ChapterEntry item = pages.getPage(i);
            String chapterId = "";
            if (item == null) {
                continue;
            }
            // A page's source entry, when present, supplies the chapter id in place of the page's
            // own id.
            if (item.source != null) {
                chapterId = item.source.chapterId;
            } else {
                chapterId = item.chapterId;
            }
            if (book.getPiratedWebsiteReadExp()) {
                // Created on the first non-null entry, so it stays null when every entry is null.
                if (sourceDirectory == null) {
                    sourceDirectory = new ChapterList(
                            pages.name, book.getDisplayName(), -1L,
                            book.getReadType(), String.valueOf(pages.sortOrder), pages.downloaded);
                }
                directory.addEntry(item, book.getReadType(), false);
                sourceDirectory.addEntry(item, book.getReadType(), true);
            } else {
                // Outside the experiment, entries without a chapter id are skipped. They then do
                // not count toward the size check below.
                if (TextUtils.isEmpty(chapterId)) {
                    continue;
                }
                directory.addItem(item,
                        book.getReadType());
            }
        }
        int numberOfPages = pages.getPageCount();
        if (numberOfPages == directory.chapterList.size()) {
            // A config flag decides whether already loaded chapter models are dropped before the
            // new directory is installed.
            if (ConfigReader.getInstance(null).clearModelsOnLoad) {
                modelList.clearModels();
            }
            directory.loaded = true;
            if (null != sourceDirectory) {
                sourceDirectory.loaded = true;
            }
            // The initialized flag is reset before the new directory replaces the old one.
            modelList.initialized = false;
            modelList.setBookDirectory(directory);
            if (book.getPiratedWebsiteReadExp() && sourceDirectory != null) {
                modelList.setSourceDirectory(sourceDirectory);
            }
            // A saved index at or past the chapter count sets the go-to-last flag but leaves the
            // index as is. With 20 pages, an index of 20 sets it.
            if (numberOfPages <= book.getChapterIndex()) {
                book.setGotoLast(true);
            }
            // A negative index is resolved from the chapter id and go-to-last flag of this.book,
            // then stored on the book that was passed in.
            if (book.getChapterIndex() < 0) {
                book.setChapterIndex(BookDataUtils.findChapterIndex(directory, this.book.getChapterId(), this.book.getGotoLast()));

            }
            return true;
        }
        return false;
    }

    /**
     * Checks run in order: cached extra, then null book or model, then no message channel, then
     * book id. Failures after the channel check go through the ExtraLoadCallback wrapper rather
     * than straight to the caller.
     */
    public void getPiratedChapterExtra(final ChapterExtraCallback<ConfigData2> callback) {
        Logger3.logDebug("PiratedBookRepository", "getPiratedChapterExtra");
        // With a null callback, a cached extra does not stop the method, and a load may still be
        // posted.
        if (piratedChapterExtra != null && callback != null) {
            callback.onSuccess(piratedChapterExtra);
            return;
        }
        if (book == null || modelList == null) {
            if (callback != null) {
                callback.onError(2, "mBook or modelList is null");
            }
            return;
        }

        ConfigReader config = ConfigReader.getInstance(null);
        MessageChannel messageChannel = config.messageChannel;
        if (null == messageChannel) {
            if (callback != null) {
                callback.onError(2, "no readerDataService");
            }
            return;
        } else {
            AppLog2.i("ReaderBookRepository", "getPiratedChapterExtra start:" + this.book.getNovelId());
            BookInfo bookInfo = this.book.createBookInfo();
            // The wrapper is built before the id checks, so id errors reach the caller by the same
            // route as the task's result.
            ExtraLoadCallback extraLoadCallback = new ExtraLoadCallback(this, callback);
            if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
                long bookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
                // A negative parsed id counts as invalid, and no task is posted.
                if (bookId < 0) {
                    Logger3.logDebug("ReaderDataService", "loadPiratedChapterExtra: bookid is invalid");
                    extraLoadCallback.onError(2, " bookid is invalid");
                } else {
                    Logger3.logDebug("ReaderDataService", "loadPiratedChapterExtra:" + bookInfo.bookId);
                    ChapterExtraTask task = new ChapterExtraTask(messageChannel, true, bookInfo, extraLoadCallback, bookId);
                    CursorUtils.postTask(task, "loadPiratedChapterExtra", 2);
                }
            } else {
                Logger3.logDebug("ReaderDataService", "loadPiratedChapterExtra: bookid is empty");
                extraLoadCallback.onError(2,"bookid is empty");
            }
            return;
        }
    }

    /**
     * The callback is dereferenced on every path, so it must be non-null. Error codes: -102 for
     * status -1, -101 for status -2, -103 for an empty id, content or title, -104 when writing
     * fails or the rules empty the title, -105 when parsing fails, and -106 for status -3 after
     * the model is already stored.
     */
    public final void processChapterResultData(Book book, int index, BookModel modelList, ResourceSpec data, int callbackFlag,
            final ChapterExtraCallback<ResourceSpec> callback) {
        if (book == null || modelList == null || data == null) {
            AppLog2.i("ReaderBookRepository", "processChapterResultData param is invalid");
            callback.onError(2, "processChapterResultData param is invalid");
            return;
        }

        int statusCode = BookDataUtils.parseResponseCode(data);
        if (statusCode == -1) {
            AppLog2.i("ReaderBookRepository", "book unshelve");
            callback.onError(-102, "book unshelve");
            return;
        }
        if (statusCode == -2) {
            AppLog2.i("ReaderBookRepository", "chapter unshelve");
            callback.onError(-101, "chapter unshelve");
            return;
        }

        // The spec's key serves as the chapter id, path as the body text and fileName as the title
        // text; the file written below uses them in that order.
        String id = data.key;
        String content = data.path;
        String title = data.fileName;

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(content) || TextUtils.isEmpty(title)) {
            AppLog2.i("ReaderBookRepository", "content|title|id is empty");
            callback.onError(-103, "content|title|id is empty");
            return;
        }
        ChapterList chapterList = modelList.bookDirectory;
        CatalogItem chapterInfo = chapterList.getChapter(index);
        // The source directory is consulted only in experiment mode. If chapterInfo is still null,
        // the catalogue is not updated but the model is still added.
        if (chapterInfo == null && book.getPiratedWebsiteReadExp()) {
            chapterInfo = modelList.sourceDirectory.getChapter(index);
        }
        String tempFileName = String.valueOf(System.currentTimeMillis());
        String[][] regexps = BookDataUtils.blankLineRules;
        // Apply the replacement rules in order; an invalid rule clears the text.
        if (!TextUtils.isEmpty(title) && null != regexps) {
            // Each rule is a pair: pattern at index 0, replacement at index 1. The pattern is a
            // regular expression for replaceAll. For example, a rule of "\\s+$" and "" turns "Ch 1
            // " into "Ch 1".
            for (String[] regexp : regexps) {
                String pattern = regexp[0];
                String replacement = regexp[1];
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(pattern) && null != replacement) {
                    title = title.replaceAll(pattern, replacement);
                } else {
                    title = null;
                }
                if (TextUtils.isEmpty(title)) {
                    break;
                }
            }
        }
        // Content was already checked above, so this catches a title that the rules emptied.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(title)) {
            callback.onError(-104, "write chapter content error");
            AppLog2.i("ReaderBookRepository", "write chapter content error");
            return;
        }
        // The temp files directory is created if missing before the writer opens the file.
        String dir = Paths.TempFilesDirectoryOption().getValue();
        String tempFilePath = BookDataUtils.getTempFilePath(tempFileName);
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        OutputStreamWriter osw = null;
        File file = new File(tempFilePath);
        try {
            // The file holds the content, then three spaces and a newline, then the title, all
            // encoded as UTF-8.
            osw = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            osw.write(content.toCharArray());
            osw.write("   \n".toCharArray());
            osw.write(title.toCharArray());
            osw.flush();
        } catch (IOException e) {
            AppLog2.e("BookDataUtils", e);
            callback.onError(-104, "write chapter content error");
            AppLog2.i("ReaderBookRepository", "write chapter content error");
            return;
        } finally {
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e) {
                    AppLog2.e("BookDataUtils", e);
                }
            }
        }
        AppLog2.i("ReaderBookRepository", "write content to file success!");

        String idMd5 = BookDataUtils.md5(id);
        // The key combines read type, novel id, chapter index and the md5 of the chapter id. It
        // names both the parsed Book and the stored model.
        String chapterKey = BookDataUtils.buildCacheKey(book.getReadType(), book.getNovelId(), index, idMd5);
        ZLFile zipFile =  ZLFile.createFileByPath(BookDataUtils.getTempFilePath(tempFileName));
        Book localBook = new Book(zipFile, chapterKey);
        ZLTextModel textModel = null;
        try {
            // On a parse exception the chapter's state is set to FAILED_NETWORK_DATA_ERROR and
            // textModel stays null, which leads to -105 below. The temp file is deleted either
            // way.
            textModel = BookModelLoader.load(localBook, true).getTextModel();
        } catch (Exception e) {
            modelList.setStyleRange(index, 1, ChapterLoadState.FAILED_NETWORK_DATA_ERROR);
            AppLog2.i("ReaderBookRepository", "parse chapter content error:" + e.getMessage());
        } finally {
            BookDataUtils.deleteTempFile(tempFileName);
        }

        if (textModel != null) {
            String cLabel = data.label;
            // Copies sourceUrl from the catalogue entry's extraInfo JSON into the label JSON. If
            // either string does not parse, the original label is kept.
            if (chapterInfo != null && chapterInfo.extraInfo != null) {
                try {
                    JSONObject jsonSource = new JSONObject(chapterInfo.extraInfo);
                    JSONObject jsonObject = new JSONObject(data.label);
                    jsonObject.put("sourceUrl", jsonSource.optString("sourceUrl"));
                    cLabel = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (chapterInfo != null) {
                // In experiment mode the catalogue entry is replaced; otherwise it is updated.
                // Both keep the existing entry's encrypt value.
                if (book.getPiratedWebsiteReadExp()) {
                    chapterList.replaceChapter(index, data, content, cLabel, -1L, book.getReadType(), chapterInfo.getEncrypt(),
                            data.chapterType);
                } else {
                    chapterList.updateChapter(index, data, content, cLabel, -1L, book.getReadType(), chapterInfo.getEncrypt(),
                            data.chapterType);
                }
            }
            // The model is added and marked READY before the -3 check, so a status -3 chapter is
            // readable even though the caller receives -106.
            modelList.addModel(index, 1, textModel, book.getReadType(), chapterKey, null);
            modelList.setStyleRange(index, 1, ChapterLoadState.READY);
            if (statusCode == -3) {
                AppLog2.i("ReaderBookRepository", "chapter unshelve");
                callback.onError(-106, "chapter unshelve");
                return;
            }
            callback.onSuccess(data);
            AppLog2.i("ReaderBookRepository", "parse chapter content success");
        } else {
            AppLog2.i("ReaderBookRepository", "parse chapter content to bookmodel error");
            callback.onError(-105, "parse chapter content to bookmodel error");
        }
    }

    /**
     * Returns without effect on a negative index, a null context, no model, no directory or an
     * out-of-range index. An empty position becomes formatPosition(0, 0, 0).
     */
    public void saveChapterProgress(Context context, int chapterIndex, String position) {
        if (chapterIndex < 0 || context == null) {
            return;
        }
        if (TextUtils.isEmpty(position)) {
            position = BookModel.formatPosition(0, 0, 0);
        }

        BookModel modelList = PiratedBookRepository.getInstance().modelList;
        if (modelList == null) {
            return;
        }
        ChapterList bookDirectory = modelList.bookDirectory;
        if (bookDirectory == null || chapterIndex < 0 || chapterIndex >= bookDirectory.chapterList.size()) {
            return;
        }

        float progress = modelList.getProgress(chapterIndex, position);
        CatalogItem catalogItem = bookDirectory.getChapter(chapterIndex);
        String title = null;
        int encrypt = 0;
        if (catalogItem != null) {
            title = catalogItem.chapterName;
            encrypt = catalogItem.getEncrypt();
        }

        // this.book must be non-null here; the BookInfo it creates is filled in without a check.
        BookInfo bookInfo = this.book.createBookInfo();
        bookInfo.chapterIndex = chapterIndex;
        bookInfo.chapterOffset = position;
        bookInfo.progress = progress;
        bookInfo.chapterTitle = title;
        bookInfo.encrypt = encrypt;
        // Book-wide progress is derived from the in-chapter progress and the chapter index, then
        // stored next to the raw value.
        float computeProgress = MathUtils.computeProgress(progress, chapterIndex);
        bookInfo.bookProgress = computeProgress;
        bookInfo.cid = MathUtils.getCidAt(bookInfo.chapterIndex);
        this.book.setChapterIndex(chapterIndex);
        this.book.setChapterOffset(position);
        AdProvider adProvider = ConfigReader.getInstance(context).adProvider;
        if (null != adProvider) {
            adProvider.saveBookInfo(bookInfo);
        }

        LiteReaderActivity liteReaderActivity = AdUtils.getLiteReaderActivity();
        if (liteReaderActivity != null) {
            BookInfo oldBookInfo = liteReaderActivity.getBookInfo();
            // Taking the maximum keeps the activity's progress from moving back. An old value of
            // 0.6 and a new value of 0.4 leave 0.6.
            if (oldBookInfo != null && oldBookInfo.cacheEnabled) {
                float oldProgress = liteReaderActivity.getBookInfo().progress;
                liteReaderActivity.getBookInfo().progress = Math.max(computeProgress, oldProgress);
            }
        }

        // Built like the chapter key in processChapterResultData. With no catalogue entry, the md5
        // of an empty id is used.
        BookLookup.bookmarkName = ChapterCacheTask.buildKey(this.book.getReadType(), this.book.getNovelId(), chapterIndex, ChapterCacheTask.md5(catalogItem != null ? catalogItem.chapterId : ""));
    }

    /**
     * The callback must be non-null. The directory entry, or the source entry in experiment mode,
     * supplies the default spec. When the activity's book info has caching on, `from` may change
     * the key, and any value not listed leaves the spec unchanged.
     */
    public void loadPiratedChapter(int chapterIndex, final ChapterExtraCallback<ResourceSpec> callback, int from, String data) {
        if (book == null || modelList == null) {
            callback.onError(2, "mBook or modelList is null");
            return;
        }

        ConfigReader config = ConfigReader.getInstance(null);
        MessageChannel messageChannel = config.messageChannel;
        if (null == messageChannel) {
            callback.onError(2, "no readerDataService");
            return;
        }
        ChapterList chapterList = modelList.bookDirectory;
        if (chapterList == null) {
            callback.onError(2, "directory is null");
            return;
        }
        CatalogItem chapterInfo = chapterList.getChapter(chapterIndex);
        if (chapterInfo == null && book.getPiratedWebsiteReadExp()) {
            chapterInfo = modelList.sourceDirectory.getChapter(chapterIndex);
        }
        if (chapterInfo == null) {
            callback.onError(2, "chapterInfo is null");
            return;
        }
        ResourceSpec resourceSpec = chapterInfo.buildPage(chapterIndex);
        LiteReaderActivity liteReaderActivity = AdUtils.getLiteReaderActivity();

        // A missing book info on the activity is treated as caching off.
        if (liteReaderActivity != null && liteReaderActivity.getBookInfo() != null && liteReaderActivity.getBookInfo().cacheEnabled) {
            BookInfo oldBookInfo = liteReaderActivity.getBookInfo();
            CatalogItem localChapterInfo;
            switch (from) {
                case 1:
                    // For 1, the key is the previous chapter's encryptKey. The activity's chapter
                    // id and title follow that entry when its book info has a sourceUrl.
                    localChapterInfo = AdUtils.getChapterAt(chapterIndex - 1);
                    if (localChapterInfo != null) {
                        resourceSpec.key = localChapterInfo.encryptKey;
                        if (oldBookInfo != null && !TextUtils.isEmpty(oldBookInfo.sourceUrl)) {
                            oldBookInfo.chapterId = localChapterInfo.chapterId;
                            oldBookInfo.chapterTitle = localChapterInfo.chapterName;
                        }
                    }
                    break;
                case 2:
                    // For 2, the key is the next chapter's contentUrl, with the same id and title
                    // update as case 1.
                    localChapterInfo = AdUtils.getChapterAt(chapterIndex + 1);
                    if (localChapterInfo != null) {
                        resourceSpec.key = localChapterInfo.contentUrl;
                        if (oldBookInfo != null && !TextUtils.isEmpty(oldBookInfo.sourceUrl)) {
                            oldBookInfo.chapterId = localChapterInfo.chapterId;
                            oldBookInfo.chapterTitle = localChapterInfo.chapterName;
                        }
                    }
                    break;
                case 3:
                    // For 3 at index 5, entry 4's encryptKey is tried first, then entry 6's
                    // contentUrl. If neither yields a key, error 2 is reported and nothing loads.
                    localChapterInfo = AdUtils.getChapterAt(chapterIndex - 1);
                    if (localChapterInfo != null && !TextUtils.isEmpty(localChapterInfo.encryptKey)) {
                        resourceSpec.key = localChapterInfo.encryptKey;
                    } else {
                        localChapterInfo = AdUtils.getChapterAt(chapterIndex + 1);
                        if (localChapterInfo != null && !TextUtils.isEmpty(localChapterInfo.contentUrl)) {
                            resourceSpec.key = localChapterInfo.contentUrl;
                        }
                    }
                    if (TextUtils.isEmpty(resourceSpec.key)) {
                        callback.onError(2, "chapterInfo is null");
                        return;
                    }
                    break;
                case 0:
                    // For 0, the catalogue entry's chapter id fills only an empty key. A
                    // lastReadChapterId in `data` then overrides it.
                    localChapterInfo = AdUtils.getCatalog().getChapter(chapterIndex);
                    if (localChapterInfo != null && TextUtils.isEmpty(resourceSpec.key)) {
                        resourceSpec.key = localChapterInfo.chapterId;
                    }
                    // Malformed `data` JSON is printed and ignored, so the earlier key stands.
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject oldChapterData = new JSONObject(data);
                            String oldChapterId = oldChapterData.optString("lastReadChapterId", "");
                            if (!TextUtils.isEmpty(oldChapterId)) {
                                resourceSpec.key = oldChapterId;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    // For 4, the whole spec is rebuilt from the catalogue entry when it has a
                    // chapter id, then the same lastReadChapterId override applies.
                    localChapterInfo = AdUtils.getCatalog().getChapter(chapterIndex);
                    if (localChapterInfo != null && !TextUtils.isEmpty(localChapterInfo.chapterId)) {
                        resourceSpec = localChapterInfo.buildPage(chapterIndex);
                    }
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject oldChapterData = new JSONObject(data);
                            String oldChapterId = oldChapterData.optString("lastReadChapterId", "");
                            if (!TextUtils.isEmpty(oldChapterId)) {
                                resourceSpec.key = oldChapterId;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        AppLog2.i("ReaderBookRepository","loadPiratedChapter start:" + chapterIndex);
        BookInfo bookInfo = this.book.createBookInfo();
        ChapterLoadCallback innerCallback = new ChapterLoadCallback(this, chapterIndex, callback, from);
        // From here on, errors go through the ChapterLoadCallback wrapper rather than straight to
        // the caller.
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
            long bookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
            if (bookId < 0) {
                Logger3.logDebug("ReaderDataService", "loadPiratedChapter: bookid is invalid");
                innerCallback.onError(2, "bookid is invalid");
                return;
            }
            ResourceSpec resultData = null;
            Logger3.logDebug("ReaderDataService", "loadPiratedChapter: bookId " + bookInfo.bookId + "-chapterId" + resourceSpec.key + "-chapterIndex"
                    + resourceSpec.flags + "forceUpdate: " + true);
            // The cache is chosen by the book's own cacheEnabled flag, not the activity's. A hit
            // completes the call before any loading.
            if (bookInfo.cacheEnabled) {
                ReaderCacheManager cacheManager = ReaderCacheManager.getInstance();
                resultData = cacheManager.getChapter(resourceSpec.key);
            } else {
                resultData = ReaderDataManager.instance.getCachedChapterById(resourceSpec.key);
            }
            if (resultData != null) {
                innerCallback.onSuccess(resultData);
                return;
            }
            // On a cache miss with caching on, a spec without fileName becomes the cache manager's
            // current chapter and is passed to loadChapterContent. Otherwise the result is built
            // from the spec itself.
            if (bookInfo.cacheEnabled) {
                String data1 = resourceSpec.path;
                String key = resourceSpec.fileName;
                if (TextUtils.isEmpty(key)) {
                    ReaderCacheManager cacheManager = ReaderCacheManager.getInstance();
                    cacheManager.currentChapter = resourceSpec;
                    ReaderDataManager.instance.loadChapterContent(resourceSpec, chapterIndex, innerCallback);
                    return;
                }
                // fileName is decrypted only when path is also non-empty. With an empty path, the
                // raw fileName is kept.
                if (!TextUtils.isEmpty(data1) && !TextUtils.isEmpty(key)) {
                    data1 = data1.trim();
                    String content = NovelUtility.decryptString(key);
                    // Both branches store the decrypted text; the only difference is the trailing
                    // CRLF. For example, "abc" becomes "abc\r\n".
                    if (!content.endsWith("\r\n")) {
                        content = content.concat("\r\n");
                        key = content;
                    } else {
                        key = content;
                    }
                }
                resourceSpec.path = data1;
                resourceSpec.fileName = key;
                resourceSpec.chapterType = "1";
                resourceSpec.status = ItemStatus.STATUS_NORMAL;
                // A path equal to this literal sets fileName to the same literal and priority to
                // -3.
                if ("******".equals(data1)) {
                    resourceSpec.fileName= "******";
                    resourceSpec.priority = -3;
                }
                innerCallback.onSuccess(resourceSpec);
                return;
            } else {
                // Without caching, the chapter is fetched by a posted task whose last postTask
                // argument is 0, where the catalogue and extra loads pass 2.
                PiratedChapterLoader loader = new PiratedChapterLoader(messageChannel, true, resourceSpec, innerCallback, bookInfo);
                CursorUtils.postTask(loader, "loadPiratedChapter", 0);
            }
        } else {
            Logger3.logDebug("ReaderDataService", "loadPiratedChapter: input params is invalid");
            innerCallback.onError(2, "input params is invalid");
            return;
        }
    }

    /**
     * Loads the open book's catalogue (the cached one unless none is kept) on a posted task, as
     * getPiratedChapterExtra does for the extra. Errors use code 2.
     */
    public void loadPiratedCatalog(final BookLoadCallback<ChapterPages> callback) {
        MessageChannel messageChannel = ConfigReader.getInstance(null).messageChannel;
        if (book == null || messageChannel == null) {
            callback.onError(2, "no book or readerDataService");
            return;
        }
        BookInfo bookInfo = this.book.createBookInfo();
        // A null BookInfo maps to -1, so it fails the same check as an unparsable id.
        long bookId = bookInfo == null ? -1L : NovelUtility.parseLongOrDefault(bookInfo.bookId);
        if (bookId < 0) {
            callback.onError(2, "bookid is invalid");
            return;
        }
        CursorUtils.postTask(new CatalogLoadTask(messageChannel, false, bookInfo, callback, bookId), "loadPiratedCatalog", 2);
    }

    public boolean loadDirectory(ChapterPages data) {
        // A null or empty page set returns false without touching the directory. Otherwise the
        // instance's own book and modelList are used, so book must be set.
        if (data == null || data.getPageCount() <= 0) {
            return false;
        }
        return processDirectoryResult(book,modelList, data);
    }

    /**
     * Returns early when book, the ad provider or the resolved entry is null. The stored index and
     * offset apply only when the book lacks either. The go-to-last flag is always overwritten, and
     * the old position and chapter id are copied when present.
     */
    public final void loadReadProgress(Book book, ChapterPages data, String sourceUrl) {
        if (book == null) {
            return;
        }
        ConfigReader configReader = ConfigReader.getInstance(null);
        AdProvider adProvider = configReader.adProvider;
        if (adProvider == null) {
            return;
        }
        BookInfo bookInfo = adProvider.resolveBookEntry(book.createBookInfo());
        if (bookInfo == null) {
            return;
        }
        AppLog2.i("ReaderBookRepository","tryToLoadReadProgress" + bookInfo.toJsonObject().toString());
        if (bookInfo.chapterIndex >= 0 && !TextUtils.isEmpty(bookInfo.chapterOffset)) {
            if (book.getChapterIndex() < 0 || TextUtils.isEmpty(book.getChapterOffset())) {
                book.setChapterIndex(bookInfo.chapterIndex);
                book.setChapterOffset(bookInfo.chapterOffset);
            }
        }
        book.setGotoLast(bookInfo.gotoLast);
        if (bookInfo.oldChapterIndex != -1 && !TextUtils.isEmpty(bookInfo.oldChapterOffset)) {
            book.setOldReadPosition(bookInfo.oldChapterIndex, bookInfo.oldChapterOffset);
        }
        if (!TextUtils.isEmpty(bookInfo.chapterId)) {
            book.setChapterId(bookInfo.chapterId);
        }
        // The sourceUrl argument is parsed as JSON whose fields override the stored progress.
        // Unparsable text is printed and ignored.
        if (!TextUtils.isEmpty(sourceUrl)) {
            try {
                JSONObject jsonObject = new JSONObject(sourceUrl);
                int index = jsonObject.optInt("lastReadChapterIndex", 0);
                // sourceUrl is already known to be non-empty, so once the JSON parses the index is
                // always set, to 0 when lastReadChapterIndex is absent.
                if (!TextUtils.isEmpty(sourceUrl)) {
                    book.setChapterIndex(index);
                }
                String progress = jsonObject.optString("chapterProgress", "");
                if (!TextUtils.isEmpty(progress)) {
                    book.setChapterOffset(progress);
                }
                String chapterId = jsonObject.optString("lastReadChapterId", "");
                if (!TextUtils.isEmpty(chapterId)) {
                    book.setChapterId(chapterId);
                    // With caching on and pages given, the page at the restored index, and its
                    // source when present, are given the restored chapter id.
                    if (bookInfo.cacheEnabled && data != null) {
                        ChapterEntry newestEntry = data.getPage(index);
                        if (newestEntry != null) {
                            newestEntry.readChapterId = chapterId;
                            if (newestEntry.source != null) {
                                newestEntry.source.chapterId = chapterId;
                                newestEntry.source.readChapterId = chapterId;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
