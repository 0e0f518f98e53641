/*
 * Loads a book's chapter catalog and its text models into loadState, reporting the outcome through
 * notifyListener codes: 0 on success, 1 for missing input, 3 on cancel, 4 on a save failure or
 * exception. run2 first checks the load result, catalog and novel id, then tries to restore state
 * and chapter list from cache unless skipCache is set. It resolves the book file from book.File or
 * from the catalog's first parameter. It then takes one of three routes: a one-pass parse,
 * reattaching cached models, or parsing segment by segment, each segment going through
 * fillChapters and finishLoad. cancel raises flags that the segment loop checks.
 */
package com.lanmelor;

import novel.reader.data.model.BookInfo;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

import core.core.sdk.api.model.LoadType;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import reader.core.book.model.ReaderListener;
import novel.reader.model.book.type.BookFormat;
import engine.text.page.model.state.ChapterLoadState;
import reader.core.view.platform.android.library.AndroidLibraryHost;

// 书加载任务
public class BookLoadTask2 extends ChapterCacheTask {

    /**
     * Static, so shared by all instances; the segmented parse path overwrites it with the
     * threshold it computes.
     */
    public static int analyzeChapterThreshold = 200;
    /**
     * Reassigned several times during run2; cancel flags whichever model is current.
     */
    public ReaderListener bookModel;// 书籍model 负责书籍内容以及解析
    public Book book; // 书籍
    /**
     * Every failure path sets initialized to true before notifying, and finishLoad resets it to
     * false on success.
     */
    public BookModel loadState;// 进行书籍加载使用的记录
    /**
     * When true, run2 neither restores from cache nor takes the one-pass or cached branches, so
     * parsing always goes through the segment loop.
     */
    public boolean skipCache; // 是否跳过缓存
    // 构造函数
    public BookLoadTask2(Context appContext, String taskId, Book book, BookModel loadState, boolean skipCache,
                         BookCallback bookCallback) {
        super(appContext, taskId, bookCallback);
        this.book = book;
        this.loadState = loadState;
        this.skipCache = skipCache;
    }


    // 读取书籍目录
    @Override
    public void run2() {
        ensureDirectories();
        // Each early exit below marks loadState initialized and notifies code 1.
        BookInfoResult loadResult = BookLookup.getLoadResult(appContext);//获取加载结果
        if (loadResult == null) {
            loadState.initialized = true;
            notifyListener(1);
            return;
        }
        CatalogInfo catalogInfo = loadResult.catalogInfo;
        if (catalogInfo == null) {
            loadState.initialized = true;
            notifyListener(1);
            return;
        }

        Book bookConfig = book;
        if (bookConfig == null || TextUtils.isEmpty(bookConfig.getNovelId())) {
            loadState.initialized = true;
            notifyListener(1);
            return;
        }

        // One fixed format is used for every cache lookup and chapter entry in this task.
        BookFormat type = BookFormat.PLAIN_OFFLINE;
        boolean cacheReady = false;
        ChapterList chapters = null;

        if (!this.skipCache) {
            // The file restore is tried first and the cache is the fallback; either success counts
            // as cache ready.
            cacheReady = this.loadState.restoreFromFile(this.book.getNovelId(), type);

            if (!cacheReady) {
                cacheReady = this.loadState.loadFromCache(this.book.getNovelId(), type);
            }
        }

        // 缓存没问题且有数据
        if (cacheReady) {
            // Cached state is only usable together with a chapter list, tried as a pb file and
            // then as a plain file; if both fail, the restored state is ignored and parsing
            // proceeds.
            chapters = new ChapterList();
            boolean loaded = chapters.loadFromPbFile(this.book.getNovelId(), type);
            if (!loaded) {
                loaded = chapters.loadFromFile(this.book.getNovelId(), type);
            }

            if (!loaded) {
                chapters = null;
                cacheReady = false;
            }
        }

        String newBookId = this.book.getNovelId();
        ZLFile bookFile = null;
        String filePath;
        if (this.book.File != null) {
            filePath = this.book.File.getPath();
            bookFile = this.book.File;
        } else {
            BookInfo bookInfo = this.book.createBookInfo();
            // The plugin receives the catalog id and book info before its config is released.
            if (catalogInfo.pluginConfig != null) {
                long catalogId = catalogInfo.getId();
                if (catalogInfo.pluginConfig != null) {
                    catalogInfo.pluginConfig.onFileReady(catalogId, bookInfo);
                }

                catalogInfo.releaseConfig();
            }

            // A nonzero error code left on the catalog after the plugin step aborts with code 1.
            if (catalogInfo.errorCode != 0) {
                this.loadState.initialized = true;
                this.notifyListener(1);
                return;
            }

            // The path is taken only from a String first parameter; otherwise null goes to
            // createFileByPath, and a null file ends with code 1 below.
            if (catalogInfo.params != null && catalogInfo.params.length > 0 && catalogInfo.params[0] instanceof String) {
                filePath = (String) catalogInfo.params[0];
            } else {
                filePath = null;
            }

            bookFile = ZLFile.createFileByPath(filePath);
        }

        if (bookFile == null) {
            this.loadState.initialized = true;
            this.notifyListener(1);
        } else {
            // The new Book pairs the resolved file with the original novel id and copies the saved
            // read position type and offset.
            Book newbook = new Book(bookFile, newBookId);
            newbook.setOldReadPosition(this.book.getOldReadPositionType(), this.book.getOldReadPosition());
            this.bookModel = new NativeBookModel(newbook, false);
            // One-pass route, taken only without usable cache, with caching allowed and with the
            // first model reporting mInit. Each directory entry becomes a chapter with an empty
            // title and its paragraph index. If the directory is null, control falls through to
            // the segment loop.
            if (!cacheReady && !this.skipCache && this.bookModel.mInit) {
                chapters = new ChapterList(this.book.getNovelId(), this.bookModel.getBookName(), -1L, type, null, true);
                this.loadState.setBookDirectory(chapters);
                ZLTextModel textModel = this.bookModel.getTextModel();
                BookDirectory bookDirectory = textModel.getBookDirectory();
                if (bookDirectory != null) {
                    for (int n = 0; n < bookDirectory.getChapterCount(); ++n) {
                        chapters.addChapterBasic("", bookDirectory.getParagraph(n), filePath, -1L, type);
                    }

                    if (!this.fillChapters(chapters, textModel, type, filePath, newBookId, 0, this.bookModel.mInit)) {
                        return;
                    }

                    this.finishLoad(chapters, true);
                    return;
                }
            }

            // Each stored entry gets a fresh model opened under its modelSite id. A null entry or
            // an uninitialized model drops to the parse path. Example: entries of length 5000 and
            // 3000 give totalTextLength 8000.
            if (cacheReady && !this.skipCache) {// 读取缓存
                int textLength = 0;
                for (int index = 0; index < this.loadState.modelList.size(); ++index) {
                    ModelEntry entry = this.loadState.getModelAt(index);
                    if (entry == null) {
                        cacheReady = false;
                        break;
                    }

                    newbook.setNovelId(entry.modelSite);
                    this.bookModel = new NativeBookModel(newbook, false);
                    ZLTextModel textModel = this.bookModel.getTextModel();
                    if (!this.bookModel.mInit || textModel == null) {
                        cacheReady = false;
                        break;
                    }

                    textLength += textModel.getTextLength(textModel.getParagraphsNumber());
                    entry.model = textModel;
                }

                if (cacheReady) {
                    this.loadState.totalTextLength = textLength;
                    this.loadState.setBookDirectory(chapters);
                    this.finishLoad(chapters, true);
                    return;
                }
            }

            // 逐段解析书籍内容
            try {
                // The hashed aux info is part of every segment key built in the loop.
                String auxKey = ChapterCacheTask.md5(this.book.getAuxInfo());
                chapters = new ChapterList(this.book.getNovelId(), this.bookModel.getBookName(), -1L, type, null, true);
                this.loadState.setBookDirectory(chapters);

                int threshold;
                // The threshold is 0 when the old position type is 0 or 1 or the reader is
                // OFFLINE. Otherwise it is 200, or chapter index plus 200 when the type is -1, the
                // offset matches digits:digits:digits and the index exceeds 200. Example: type -1,
                // offset "12:0:345" and index 350 give 550; index 150 gives 200.
                if (this.book.getOldReadPositionType() != 1 && this.book.getOldReadPositionType() != 0 && this.reader != LoadType.OFFLINE) {
                    boolean resumeFromChapter = false;
                    String chapterOffset;
                    if (this.book != null && this.book.getOldReadPositionType() == -1 && !TextUtils.isEmpty(chapterOffset = this.book.getChapterOffset()) && Pattern.compile("\\d+:\\d+:\\d+").matcher(chapterOffset).matches() && this.book.getChapterIndex() > 200) {
                        resumeFromChapter = true;
                    }

                    threshold = 200;
                    if (resumeFromChapter) {
                        threshold = this.book.getChapterIndex() + 200;
                    }
                } else {
                    threshold = 0;
                }

                analyzeChapterThreshold = threshold;
                ((NativeBookModel) this.bookModel).setAnalyzeChapterThreshold(threshold);
                // Caching stays off during the parse; the finally block turns it back on.
                this.loadState.cacheEnabled = false;

                // After the first segment, later segments use a threshold of 200.
                do {
                    // startIndex counts the chapters already collected, so each segment appends
                    // after the previous ones and gets a distinct key. Example: after a
                    // 200-chapter first segment, the next key uses 200.
                    int startIndex = chapters.chapterList.size();
                    String novelKey = ChapterCacheTask.buildKey(this.book.getReadType(), this.book.getNovelId(), chapters.chapterList.size(), auxKey);
                    newbook.setNovelId(novelKey);
                    // Each segment's model comes from ReaderListener.create given the previous
                    // model.
                    this.bookModel = ReaderListener.create(this.bookModel);
                    // started is set by cancel; it is checked once per segment, before the
                    // segment's chapters are added.
                    if (this.started) {
                        this.notifyListener(3);
                        return;
                    }

                    ZLTextModel textModel = this.bookModel.getTextModel();

                    int i;
                    for (i = 0; i < textModel.getBookDirectory().getChapterCount(); ++i) {
                        chapters.addChapterBasic("", textModel.getBookDirectory().getParagraph(i), filePath, -1L, type);
                    }

                    // isFilled follows mInit, so fillChapters saves state only for the segment on
                    // which the model reports mInit, which also ends the loop.
                    if (!this.fillChapters(chapters, textModel, type, filePath, novelKey, startIndex, this.bookModel.mInit)) {
                        return;
                    }

                    // Only the first segment passes isFirstLoad as true to the listener.
                    if (!this.finishLoad(chapters, startIndex == 0)) {
                        return;
                    }

                    ((NativeBookModel) this.bookModel).setAnalyzeChapterThreshold(200);
                } while (!this.bookModel.mInit);
            } catch (Exception e) {
                // Any exception during segment parsing ends with code 4.
                this.loadState.initialized = true;
                this.notifyListener(4);
                return;
            } finally {
                // This also runs on the early returns inside the try; a pending clear is applied
                // only after caching is re-enabled.
                this.loadState.cacheEnabled = true;
                if (this.loadState.clearPending) {
                    this.loadState.clearModels();
                }
            }

        }
    }

    /**
     * Registers the text model for chapters starting at chapterStartIndex, marks every chapter so
     * far READY and, when isFilled, saves both loadState and the chapter list. A false return
     * means a failure code was already sent and the caller must stop.
     */
    public final boolean fillChapters(ChapterList chapterList, ZLTextModel textModel, BookFormat type, String filePath, String novelKey, int chapterStartIndex, boolean isFilled) {
        if (textModel == null || chapterList == null || textModel.getBookDirectory() == null) {
            this.loadState.initialized = true;
            this.notifyListener(1);
            return false;
        }

        int chapterCount = textModel.getBookDirectory().getChapterCount();
        // A first segment with no directory entries still registers one chapter, so the book gets
        // at least one model range; later empty segments add none.
        if (chapterCount == 0 && chapterStartIndex == 0) {
            chapterCount = 1;
        }

        this.loadState.addModel(chapterStartIndex, chapterCount, textModel, type, novelKey, filePath);
        this.loadState.setStyleRange(0, chapterList.chapterList.size(), ChapterLoadState.READY);
        if (isFilled) {
            // loadState is saved before the chapter list, and either failure reports code 4.
            boolean saved = this.loadState.saveToCache(this.book.getNovelId(), type);
            if (!saved) {
                this.loadState.initialized = true;
                this.notifyListener(4);
                return false;
            }

            saved = chapterList.saveToFile(this.book.getNovelId(), type);

            if (!saved) {
                this.loadState.initialized = true;
                this.notifyListener(4);
                return false;
            }
        }

        return true;
    }

    /**
     * Sets mCancel on the current model and sets started for the segment loop. It then stops the
     * catalog of the current load result, reached through the library instance's context.
     */
    @Override
    public void cancel() {
        if (this.bookModel != null) {
            this.bookModel.mCancel = true;
        }

        this.started = true;


        // Assumes the library instance is an AndroidLibraryHost; the host and its context are both
        // null-checked before use.
        AndroidLibraryHost androidLibraryHost = (AndroidLibraryHost) ZLibrary.Instance();
        if (androidLibraryHost != null && androidLibraryHost.getContext() != null) {
            BookInfoResult loadResult = BookLookup.getLoadResult(androidLibraryHost.getContext());
            if (loadResult != null && loadResult.catalogInfo != null) {
                loadResult.catalogInfo.stop();
            }
        }
    }

    /**
     * Marks the list loaded and loadState not initialized, sets READY over all chapters and
     * notifies code 0 with the first-load flag; a null list reports code 1 and returns false.
     */
    public final boolean finishLoad(ChapterList chapterList, boolean isFirstLoad) {
        if (chapterList == null) {
            this.loadState.initialized = true;
            this.notifyListener(1);
            return false;
        } else {
            chapterList.loaded = true;
            this.loadState.initialized = false;
            int chapterCount = chapterList.chapterList.size();

            // An empty list still gets a range of one: zero chapters gives setStyleRange(0, 1).
            if (chapterCount == 0) {
                chapterCount = 1;
            }

            this.loadState.setStyleRange(0, chapterCount, ChapterLoadState.READY);
            this.notifyListener(0, isFirstLoad);
            return true;
        }
    }




}
