/*
 * Background pass over the shared chapter list kept in NovelDownloadDataManager's static fields.
 * It marks chapters whose files already exist as downloaded and counts the rest as pending,
 * blocking once the pending count reaches the concurrency limit. The adapter is held only weakly,
 * and the run stops early when the adapter, the chapter list, the activity or the selected ids are
 * missing. Before the loop, a step chosen by the page source runs: a queued task for "detail", or
 * a book record for "reader_setting".
 */
package app.novel.download.list;

import novel.core.sdk.ui.download.list.model.DownloadStatus2;

import android.text.TextUtils;

import com.lanmelor.CursorUtils;
import com.lanmelor.DownloadChapter;
import com.lanmelor.DownloadConfig2;
import com.lanmelor.DownloadQueue;
import com.lanmelor.NovelDownloadDataManager;
import com.lanmelor.Logger3;
import com.lanmelor.NovelUtility;
import com.lanmelor.ReaderDataManager;
import com.lanmelor.ReaderSettingEvent;
import com.lanmelor.VoiceEvents;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import novel.reader.data.model.BookInfo;

public class DownloadWorkerThread extends Thread {
    /**
     * A weak reference, so an adapter that has been dropped yields null and run returns without
     * doing anything.
     */
    public WeakReference<NovelDownloadListAdapter> ownerRef;

    public DownloadWorkerThread(NovelDownloadListAdapter adapter) {
        this.ownerRef = new WeakReference<NovelDownloadListAdapter>(adapter);
    }

    @Override
    public void run() {
        super.run();
        if (ownerRef == null) {
            return;
        }
        NovelDownloadListAdapter owner = ownerRef.get();
        if (owner == null) {
            return;
        }

        if (NovelDownloadDataManager.getChapterList() == null || NovelDownloadDataManager.getChapterList().size() == 0) {
            return;
        }

        if (owner.activity == null || TextUtils.isEmpty(owner.activity.getSelectedChapterIds())) {
            return;
        }

        String source = owner.activity.getPageSource();
        if (!TextUtils.isEmpty(source)) {
            if ("detail".equalsIgnoreCase(source)) {
                // The queued task runs once on this worker thread and is then cleared, so a later
                // run does not repeat it.
                Runnable pendingTask = NovelDownloadDataManager.pendingTask;
                if (pendingTask != null) {
                    pendingTask.run();
                    NovelDownloadDataManager.pendingTask = null;
                }
            } else if ("reader_setting".equalsIgnoreCase(source)) {
                BookInfo info = ReaderDataManager.instance.currentBook;
                boolean available = VoiceEvents.isBookAvailable(info);
                // A record is saved and an event posted only when the current book is not yet
                // available, so an available book is left unchanged.
                if (!available) {
                    VoiceEvents.saveBookRecord(info, 1);
                    CursorUtils.postEvent(new ReaderSettingEvent());
                }
            }
        }

        NovelDownloadDataManager.chaptersByBook.clear();
        String chapterIds = owner.activity.getSelectedChapterIds();
        for (int i = 0; i < NovelDownloadDataManager.chapterList.size(); i++) {
            DownloadChapter chapter = NovelDownloadDataManager.chapterList.get(i);
            if (chapter == null || TextUtils.isEmpty(chapterIds) || TextUtils.isEmpty(chapter.chapterId)) {
                continue;
            }

            // Chapters already downloaded or marked no-check need no work and are skipped.
            if ((chapter.observer == DownloadStatus2.STATUS_DOWNLOADED)
                    || (chapter.observer == DownloadStatus2.STATUS_NO_CHECK)) {
                continue;
            }
            // The existence check uses the same selected-ids string for every chapter, together
            // with that chapter's key.
            boolean fileExists = NovelDownloadDataManager.chapterFileExists(chapterIds, chapter.key);
            if (fileExists) {
                chapter.observer = DownloadStatus2.STATUS_DOWNLOADED;
                DownloadConfig2 downloadSettings = NovelDownloadDataManager.downloadSettings;
                if (downloadSettings != null) {
                    ((NovelDownloadListAdapter) downloadSettings).postItemUpdate(chapter);
                }
            } else {
                // Stores the ids of this pass in shared state before the chapter is counted as
                // pending.
                NovelDownloadDataManager.pendingChapterIds = chapterIds;

                Logger3.logDebug(NovelDownloadDataManager.TAG, " -- download start -- + " + i);
                try {
                    new File(NovelUtility.getChapterCachePath(chapterIds));
                    DownloadQueue taskQueue = NovelDownloadDataManager.taskQueue;
                    // Counts one pending chapter for each missing file.
                    NovelDownloadDataManager.pendingCount++;

                    // Block this worker once the concurrency limit is reached
                    if (NovelDownloadDataManager.pendingCount >= NovelDownloadDataManager.maxConcurrency) {
                        // With maxConcurrency 3, the third missing chapter makes pendingCount 3,
                        // and the worker creates a latch and waits on it until it reaches zero. A
                        // latch is created only when none exists, so while one is set, later
                        // chapters over the limit do not block.
                        if (NovelDownloadDataManager.initLatch == null) {
                            NovelDownloadDataManager.initLatch = new CountDownLatch(1);
                            NovelDownloadDataManager.initLatch.await();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
