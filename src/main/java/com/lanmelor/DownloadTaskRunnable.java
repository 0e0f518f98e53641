/*
 * Saves a book to the shelf in one of two ways. A type-4 task inserts the current session book
 * into the database when no entry with its txt id exists. Any other task builds a fresh shelf
 * entry from the task's txt id and file path, stamped with the given timestamp.
 */
package com.lanmelor;

import novel.reader.data.model.BookInfo;
import app.log.NovelShelfManager;

public class DownloadTaskRunnable implements Runnable {
    public final BookInfo task;
    public final long timestamp;

    public DownloadTaskRunnable(NovelFloatGuideManager manager, BookInfo task, long timestamp) {
        this.task = task;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        if (task == null) return;

        if (task.bookType == 4) {
            BookEntry temp = ReaderSession.getInstance().currentBook;
            // Uses the session book's id when one is open, falling back to the task's id; with no
            // session book nothing is inserted.
            String bookId = (temp != null) ? temp.bookId : task.bookId;
            BookEntry existing = BookDatabase.getInstance().getByTxtId(bookId);
            if (existing == null && temp != null) {
                BookDatabase.getInstance().insertIfAbsent(temp);
            }
        } else {
            BookEntry entity = new BookEntry();
            entity.updateTime = timestamp;
            entity.txtId = task.txtId;
            // Every non-type-4 entry gets group -1 and source type 2.
            entity.groupId = -1L;
            entity.sourceType = 2;
            entity.filePath = task.filePath;
            NovelShelfManager.getInstance(AppContext.getInstance()).saveShelfItem(entity, true);
        }
    }
}
