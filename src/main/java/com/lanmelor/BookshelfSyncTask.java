/*
 * Syncs the currently playing book's shelf entries as a runnable task. It reads the book from the
 * PlayerState singleton and looks up two repository entries, one by the plain book id and one by a
 * key built from the id and "-1". It then runs a ShelfSyncTask over them with a sync callback
 * attached. A successful execute bumps the shared sync counter; otherwise the same list goes to
 * the retry scheduler.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import novel.reader.data.model.BookInfo;

public class BookshelfSyncTask implements Runnable {

    /**
     * The owner is not stored; run takes all of its state from singletons at execution time.
     */
    public BookshelfSyncTask(ReaderVoiceManager owner) {
    }

    @Override
    public void run() {
        BookInfo bookInfo = PlayerState.getInstance().bookInfo;
        // With no current book there is nothing to sync, so neither the sync nor the retry path
        // runs.
        if (bookInfo == null) {
            return;
        }

        List<AdSourceBase> bookInfoList = new ArrayList<>();
        bookInfoList.add(BookRepository.getInstance().findById(bookInfo.bookId));

        String key2 = LogUtil.buildKey(bookInfo.bookId, "-1");
        bookInfoList.add(BookRepository.getInstance().findById(key2));

        if (bookInfoList.size() > 0) {
            ResultCallback<ContentBean> bookInfoSyncResult = BookInfoLoader.createSyncCallback(bookInfoList,
                    true);

            boolean syncSuccess = false;
            if (!bookInfoList.isEmpty()) {
                ShelfSyncTask refreshTask = new ShelfSyncTask(bookInfoList, "",
                        true);
                // The callback must be attached before execute so the task can report through it.
                refreshTask.cache = bookInfoSyncResult;
                if (refreshTask.execute()) {
                    BookInfoLoader.syncCount++;
                    syncSuccess = true;
                }
            }

            if (!syncSuccess) {
                // A failed sync is handed over with the same two-entry list, so the retry covers
                // both keys.
                ShelfRetryScheduler.instance.schedule(bookInfoList);
            }
        }
    }

}
