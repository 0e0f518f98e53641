/*
 * Background task that loads a book's chapter catalog and reports the outcome to its listener as a
 * status code. It takes the catalog from BookLookup's result and, in offline mode, first restores
 * a local model and chapter list from files or cache. It then gives any plugin config the
 * organized catalog and merges a saved reading position from the ad provider into the book. Next
 * it builds a fresh chapter list from the first result page. When online, a complete fresh list is
 * saved and installed; otherwise the file-loaded list is used, and without one status 1 is sent.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import novel.reader.model.book.type.BookFormat;

public class LoadBookCatalogTask extends ChapterCacheTask {
    public Book book;
    public BookModel bookModel;

    public LoadBookCatalogTask(Context appContext, String bookId, Book book, BookModel zlModel, BookCallback callback) {
        super(appContext, bookId, callback);
        this.book = book;
        this.bookModel = zlModel;
    }

    /**
     * Status codes sent: 1 when there is no load result, no catalog, no book id or no usable list;
     * 3 when started is set after the plugin step; 4 when offline with a complete fresh list; 0
     * plus a start index when a list is installed. bookModel.initialized is set true on every path
     * except installation, where it is false.
     */
    @Override
    public void run2() {
        AppLog2.log("ReaderStart", "s2-end1:LoadOnlineDirectoryServiceTask run() ");
        ensureDirectories();
        CatalogInfo catalogInfo = null;
        BookInfoResult info = BookLookup.getLoadResult(this.appContext);
        if (info == null) {
            this.bookModel.initialized = true;
            notifyListener(1);
            return;
        }
        catalogInfo = info.catalog;
        if (catalogInfo == null) {
            this.bookModel.initialized = true;
            notifyListener(1);
        } else if (this.book == null || TextUtils.isEmpty(this.book.getNovelId())) {
            this.bookModel.initialized = true;
            notifyListener(1);
        } else {
            BookFormat bookFormat = this.book.getReadType();
            boolean success = false;
            ChapterPages catalogPages = null;
            boolean isOffline = ConfigReader.getInstance(this.appContext).offline;
            ChapterList directory = null;
            // Offline only: the model is restored from file, falling back to cache. Only if that
            // works is a chapter list loaded from the pb file, falling back to the plain file, and
            // the list is kept only if one load succeeds. Online, directory and catalogPages stay
            // null.
            if (isOffline) {
                success = this.bookModel.restoreFromFile(this.book.getNovelId(), bookFormat);
                if (!success && this.bookModel.loadFromCache(this.book.getNovelId(), bookFormat)) {
                    success = true;
                }
                if (success) {
                    directory = new ChapterList();
                    success = directory.loadFromPbFile(this.book.getNovelId(), bookFormat);
                    if (!success && directory.loadFromFile(this.book.getNovelId(), bookFormat)) {
                        success = true;
                    }
                    if (!success) {
                        directory = null;
                    }
                    if (directory != null) {
                        catalogPages = new ChapterPages(directory.bookId, directory.encrypted, directory.extraInfo);
                    }
                }
            }
            BookInfo bookInfo = this.book.createBookInfo();
            // This runs before the started check, so the plugin receives the catalog even when the
            // task then exits with status 3.
            if (catalogInfo.pluginConfig != null) {
                long catalogInfoTimestamp = catalogInfo.getTimestamp();
                if (catalogInfo.pluginConfig != null) {
                    catalogInfo.pluginConfig.onLoadOrganizedCatalog(catalogInfoTimestamp, bookInfo, catalogPages);
                }
                catalogInfo.clearPluginConfig();
            }
            // A set started flag ends the load here with status 3, and neither list is installed.
            if (this.started) {
                this.bookModel.initialized = true;
                notifyListener(3);
                return;
            }
            if (this.book != null) {
                AdProvider adProvider = ConfigReader.getInstance(this.appContext).adProvider;
                if (adProvider != null) {
                    BookInfo savedInfo = adProvider.resolveBookEntry(this.book.createBookInfo());
                    if (savedInfo != null) {
                        // The saved index and offset replace the book's only when both saved
                        // values are usable and the book's own position is incomplete (index below
                        // 0 or empty offset). gotoLast is always copied; the old position and
                        // chapter id are copied only when set.
                        if (savedInfo.chapterIndex >= 0 && !TextUtils.isEmpty(savedInfo.chapterOffset) && (this.book.getChapterIndex() < 0 || TextUtils.isEmpty(this.book.getChapterOffset()))) {
                            this.book.setChapterIndex(savedInfo.chapterIndex);
                            this.book.setChapterOffset(savedInfo.chapterOffset);
                        }
                        this.book.setGotoLast(savedInfo.gotoLast);
                        if (savedInfo.oldReadPosition != -1 && !TextUtils.isEmpty(savedInfo.oldReadOffset)) {
                            this.book.setOldReadPosition(savedInfo.oldReadPosition, savedInfo.oldReadOffset);
                        }
                        if (!TextUtils.isEmpty(savedInfo.chapterId)) {
                            this.book.setChapterId(savedInfo.chapterId);
                        }
                    }
                }
            }
            boolean success2 = false;
            // A fresh list is built only for resultCode 0 with a ChapterPages as the first result.
            // Pages that are null or have no name (the source name, else the title) are skipped.
            if (catalogInfo.resultCode == 0) {
                AppLog2.log("ReaderStart", "s2-end2:onSuccessResultCode()");
                long nanoToMillis = System.currentTimeMillis();
                ChapterList directory2 = null;
                if (catalogInfo.results != null) {
                    if (catalogInfo.results.length > 0 && (catalogInfo.results[0] instanceof ChapterPages)) {
                        ChapterPages chapterPages = (ChapterPages) catalogInfo.results[0];
                        directory2 = new ChapterList(chapterPages.name, this.book.getDisplayName(), -1L, this.book.getReadType(), String.valueOf(chapterPages.sortOrder), chapterPages.downloaded);
                        for (int i = 0; i < chapterPages.getPageCount(); i++) {
                            ChapterEntry page = chapterPages.getPage(i);
                            if (page != null && !TextUtils.isEmpty(page.chapterSource != null ? page.chapterSource.name : page.title)) {
                                directory2.addItem(page, this.book.getReadType());
                            }
                        }
                        AppLog2.log("ReaderStart", StringUtils3.buildMessage("s2 - catalog2ZLModelListDirectory--->").append(System.currentTimeMillis() - nanoToMillis).toString());
                        // Any skipped page makes the sizes differ. For example, 50 pages with one
                        // untitled give 49 entries, so success2 stays false and the file-loaded
                        // list, if any, is used instead.
                        if (chapterPages.getPageCount() == directory2.chapterList.size()) {
                            success2 = true;
                            if (ConfigReader.getInstance(this.appContext).clearCacheOnLoad) {
                                this.bookModel.clearModels();
                            }
                            if (!ConfigReader.getInstance(this.appContext).offline) {
                                long nanoToMillis2 = System.currentTimeMillis();
                                directory2.saveToFile(this.book.getNovelId(), this.book.getReadType());
                                AppLog2.log("ReaderStart", StringUtils3.buildMessage("s2 saveToPbFile --->").append(System.currentTimeMillis() - nanoToMillis2).toString());
                                directory2.loaded = true;
                                this.bookModel.initialized = false;
                                this.bookModel.setBookDirectory(directory2);
                                // A saved index past the end, such as index 60 with 50 pages, sets
                                // gotoLast, so indexOfPage receives true.
                                if (chapterPages.getPageCount() <= this.book.getChapterIndex()) {
                                    this.book.setGotoLast(true);
                                }
                                notifyListener(0, indexOfPage(directory2, this.book.getChapterId(), this.book.getGotoLast()));
                            } else {
                                // Offline with a complete fresh list, nothing is saved or
                                // installed and status 4 is sent. success2 is already true, so the
                                // file-loaded list is skipped as well.
                                this.bookModel.initialized = true;
                                notifyListener(4);
                            }
                        }
                    }
                }
            }
            // The fallback list exists only in offline mode, so online failures always end with
            // status 1.
            if (!success2) {
                if (directory != null) {
                    directory.loaded = true;
                    this.bookModel.initialized = false;
                    this.bookModel.setBookDirectory(directory);
                    notifyListener(0, indexOfPage(directory, this.book.getChapterId(), this.book.getGotoLast()));
                    return;
                }
                this.bookModel.initialized = true;
                notifyListener(1);
            }
        }
    }
}
