/*
 * Receives the chapter-page result of a directory load for the book held in a
 * PiratedBookRepository. It may restore read progress, then has the repository check the result,
 * then reports success or failure to the wrapped BookLoadCallback. Both paths do nothing more when
 * the wrapped callback is null.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

public class BookDirectoryCallback implements BookLoadCallback {
    public final BookLoadCallback callback;
    public final String directory;
    public final PiratedBookRepository repository;

    public BookDirectoryCallback(PiratedBookRepository repository, String directory, BookLoadCallback callback) {
        this.repository = repository;
        this.directory = directory;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        ChapterPages bookDirectoryModel = (ChapterPages) o;
        Book book = this.repository.book;
        // Progress is loaded only when a book exists and either it has no chapter id yet or a
        // non-empty directory was passed. A null book skips this step but still goes on to the
        // check below.
        if (!(book == null || !TextUtils.isEmpty(book.getChapterId())) || (this.repository.book != null && !TextUtils.isEmpty(this.directory))) {
            this.repository.loadReadProgress(this.repository.book, bookDirectoryModel, this.directory);
        }
        // The check weighs the result against the repository's model list. A false result becomes
        // error code 2 instead of a success.
        boolean processDirectoryResult = this.repository.processDirectoryResult(this.repository.book, PiratedBookRepository.getModelList(this.repository), bookDirectoryModel);
        if (processDirectoryResult) {
            BookLoadCallback bookLoadCallback = this.callback;
            if (bookLoadCallback != null) {
                bookLoadCallback.onSuccess(bookDirectoryModel);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("loadPiratedDirectory onError code:");
        int code = 2;
        sb.append(2);
        sb.append("-msg:");
        sb.append("result data is invalid");
        AppLog2.e("ReaderBookRepository", sb.toString());
        BookLoadCallback bookLoadCallback2 = this.callback;
        if (bookLoadCallback2 != null) {
            bookLoadCallback2.onError(code, "result data is invalid");
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Load failures are logged under the same tag and passed through with their original code
        // and message.
        AppLog2.e("ReaderBookRepository", "loadPiratedDirectory onError code:" + code + "-msg:" + msg);
        BookLoadCallback bookLoadCallback = this.callback;
        if (bookLoadCallback != null) {
            bookLoadCallback.onError(code, msg);
        }
    }
}
