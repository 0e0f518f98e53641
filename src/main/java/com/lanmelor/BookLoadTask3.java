/*
 * Turns a loaded catalog into a chapter list, saves it, gives it to the cache writer, and then
 * reports a status code to the listener, adding the start chapter index on success. Status 1 is
 * sent for a missing result or catalog, a nonzero error code, an unusable first result or dropped
 * pages. Status 3 is sent when the inherited started flag is set, and status 4 when config
 * disables saving.
 */
package com.lanmelor;

import novel.sdk.core.config.ConfigReader;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;


public class BookLoadTask3 extends ChapterCacheTask {
    public Book book;
    public BookModel cacheWriter;

    public BookLoadTask3(Context context, String bookId, Book book, BookModel pbCacheWriter, BookCallback listener) {
        super(context, bookId, listener);
        this.book = book;
        this.cacheWriter = pbCacheWriter;
    }

    @Override
    public void run2() {
        BookInfoResult loadResult = BookLookup.getLoadResult(appContext);
        if (loadResult == null) {
            notifyListener(1);
            return;
        }
        CatalogInfo catalogInfo = loadResult.catalog;
        if (null == catalogInfo) {
            notifyListener(1);
            return;
        } else if (null != catalogInfo.pluginConfig) {
            catalogInfo.pluginConfig.apply(catalogInfo.getBookId());
            catalogInfo.resetPlugin();
        }
        if (started) {
            notifyListener(3);
            return;
        }
        if (catalogInfo.errorCode == 0) {
            ReaderLogger.log("ReaderStart", "s2-end2:onSuccessResultCode()");
            long catalog2ModelListDirBeginTime = System.currentTimeMillis();
            Object[] results = catalogInfo.results;
            // Only the first result is read; anything else, including an empty array, falls
            // through to status 1.
            if (results != null && results.length > 0 && results[0] instanceof ChapterPages) {
                //parse chapter data
                ChapterPages catalogResult = (ChapterPages) results[0];
                ChapterList chapterList = new ChapterList(catalogResult.name, book.getDisplayName(),
                    -1L, book.getReadType(), String.valueOf(catalogResult.sortOrder), catalogResult.downloaded);
                for (int index = 0; index < catalogResult.getPageCount(); index++) {
                    ChapterEntry catalogPageInfo = catalogResult.getPage(index);
                    // An entry is skipped when it is null or when its title is empty; the name is
                    // checked instead when the title is null.
                    if (null != catalogPageInfo && !TextUtils.isEmpty(catalogPageInfo.title != null ? catalogPageInfo.title : catalogPageInfo.name)) {
                        // ignore chapter title is null
                        chapterList.addItem(catalogPageInfo, book.getReadType());
                    }
                }

                ReaderLogger.log("ReaderStart", "s2 - catalog2ZLModelListDirectory--->" + (System.currentTimeMillis() - catalog2ModelListDirBeginTime));
                // A single skipped entry makes the counts differ, and then nothing is cleared or
                // saved.
                if (catalogResult.getPageCount() == chapterList.chapterList.size()) {
                    if (ConfigReader.get(appContext).clearBeforeLoad) {
                        cacheWriter.clearModels();
                    }
                    // This is checked after the optional clear, so the models may already be
                    // cleared when status 4 is reported.
                    if (ConfigReader.get(appContext).disablePbSave) {
                        notifyListener(4);
                        return;
                    }

                    long pbSaveBeginTime = System.currentTimeMillis();
                    chapterList.saveToFile(book.getNovelId(), book.getReadType());
                    ReaderLogger.log("ReaderStart", "s2 saveToPbFile --->" + (System.currentTimeMillis() - pbSaveBeginTime));
                    // The list is marked cached only after saveToFile returns, and the writer is
                    // marked uninitialized before it receives the new directory.
                    chapterList.cacheFlag = true;
                    cacheWriter.initialized = false;
                    cacheWriter.setBookDirectory(chapterList);

                    // Example: with 10 pages and a stored chapter index of 10, the index is past
                    // the end, so gotoLast is set before indexOfPage is called.
                    if (catalogResult.getPageCount() <= book.getChapterIndex()) {
                        book.setGotoLast(true);
                    }
                    int startIndex = indexOfPage(chapterList, book.getChapterId(), book.getGotoLast());
                    notifyListener(0, startIndex);
                    return;
                }
            }
        }
        notifyListener(1);
    }
}
