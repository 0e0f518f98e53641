/*
 * Starts loading end-of-book data for the book open in the reader. requestLastPageData gathers the
 * reader host, widget context and BookInfoResult, builds a chapter cache name for the current
 * novel, and submits a BookLoadTask under LoadType.LAST_PAGE_DATA. A lazily created shared
 * instance is available through getInstance, though the constructor is also public.
 */
package com.lanmelor;

import android.content.Context;
import android.util.Log;

import core.core.sdk.api.model.LoadType;

import org.geometerplus.fbreader.book.Book;

import reader.controller.ReaderController;

public class LastPageHelper {

    public static LastPageHelper instance;

    public static LastPageHelper getInstance() {
        if (instance == null) {
            synchronized (LastPageHelper.class) {
                if (instance == null) {
                    instance = new LastPageHelper();
                }
            }
        }
        return instance;
    }

    public LastPageHelper() {

    }

    /**
     * Returns the reader host's commandUrl, or null when no reader host is available.
     */
    public String getCurrentBookId() {
        ReaderController readerController = AdUtils.getReaderHost();
        if (readerController == null) {
            return null;
        }
        return readerController.commandUrl;
    }

    public void requestLastPageData(BookModel bookModel) {
        Log.d("lastPage", "requestLastPageData");
        ReaderController readerController = AdUtils.getReaderHost();
        Context context = AdUtils.getWidgetContext();
        BookInfoResult novelMessageInfo = BookLookup.getBookInfoResult(context);
        // Does nothing if the host, context or book info is missing, or if no book is currently
        // open.
        if (readerController != null && context != null && novelMessageInfo != null) {
            Book currentBook = readerController.currentBook;
            if (currentBook == null) {
                return;
            }
            int intentTargetCid = 5;
            String jsonListName = ChapterCacheTask.buildCacheName(currentBook.getNovelId(), currentBook.getReadType(),
                    intentTargetCid, true);

            BookLoadTask bookLoadTask = new BookLoadTask(context, jsonListName,
                    currentBook, bookModel, new MenuTriggerHandler(readerController));
            novelMessageInfo.submit(1, currentBook.getNovelId(), LoadType.LAST_PAGE_DATA, bookLoadTask, false);

        }
    }

}
