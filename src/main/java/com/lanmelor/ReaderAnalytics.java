/*
 * Static helpers that read the current book through the ReaderController held in
 * ReaderHolder.instance and send messages or performance events to the FBReader returned by
 * AdUtils. Each send is dropped when no FBReader is available. Static fields record whether the
 * reader-start event was already sent and which chapter load is being timed. chapterStartTime and
 * chapterIndex both start at -1, and logChapterLoaded reports only after both have been given
 * non-negative values.
 */
package com.lanmelor;

import android.os.Handler;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import reader.controller.ReaderController;
import app.reader.model.CommentItem;
import reader.core.view.text.page.PageCollection;
import novel.sdk.reader.core.service.ReaderEvent;

public abstract class ReaderAnalytics {

    public static boolean isInitialized;
    /**
     * Once true, logReaderStart sends nothing more; nothing in this class sets it back to false.
     */
    public static boolean readerStarted;
    /**
     * Millisecond wall-clock time when chapter timing began; -1 means no timing is in progress.
     */
    public static long chapterStartTime = -1;
    public static int chapterIndex = -1;

    public static String getBookId() {
        final Book book = ((ReaderController) ReaderHolder.instance).currentBook;
        // Returns an empty string rather than null when no book is open.
        return (book != null ? book.getNovelId() : "");
    }

    public static void postMessage(final String id, final String data) {
        final FBReader fbReader = AdUtils.getFbReader();
        if (fbReader != null) {
            fbReader.runCommand(new ReaderMessage(id, data));
        }
    }

    public static void postDelayed2(final CommentItem comment) {
        final ReaderController controller = (ReaderController) ReaderHolder.instance;
        final BookModel book = controller.getCurrentBookModel();
        // Runs DelayedTask2 on the main looper two seconds later, with the book model captured now
        // rather than when the task runs.
        new Handler(controller.appContext.getMainLooper()).postDelayed(new DelayedTask2(
                comment,
                book), 2000);
    }

    public static void logReaderStart(String previousBookID, String bookID) {
        if (!readerStarted) {
            final ReaderEvent type = ReaderEvent.EVENT_READER_PERFORMANCE_START_READER;
            // The start time is sent as a decimal string of the current milliseconds.
            final String param1 = "" + System.currentTimeMillis();
            final FBReader fbReader = AdUtils.getFbReader();
            if (fbReader != null) {
                fbReader.runCommand(new ReaderEvent2(type, param1, previousBookID, bookID));
            }
            // Set even when no FBReader was found, so a start that could not be sent is not
            // retried.
            readerStarted = true;
        }
    }

    public static void postDelayedPageComment() {
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        // Returns quietly when no controller exists yet, before any cast of the current view.
        if (controller == null) {
            return;
        }
        final PageCollection pages = (PageCollection) controller.getCurrentView();
        if (pages != null) {
            ReaderAnalytics.postDelayed2(pages.getCommentItem());
        }
    }

    public static void logChapterLoaded(final int index) {
        // Reports only when timing is active and the loaded chapter is the timed one; for example,
        // with chapterStartTime 1000, chapterIndex 4 and index 4 at time 1350, a 350 ms load is
        // sent.
        if (chapterStartTime >= 0 && chapterIndex >= 0 && chapterIndex == index) {
            final long duration = System.currentTimeMillis() - chapterStartTime;

            ReaderEvent event = ReaderEvent.EVENT_READER_PERFORMANCE_LOAD_CHAPTER;
            final String param1 = LogUtil.formatElapsed(duration, "");
            final String param2 = "";
            final String param3 = "";
            FBReader fbReader = AdUtils.getFbReader();
            if (fbReader != null) {
                fbReader.runCommand(new ReaderEvent2(event, param1, param2, param3));
            }
            // Clearing the index makes a second call for the same chapter send nothing until
            // timing is set up again.
            ReaderAnalytics.chapterIndex = -1;
        }
    }

    public static String getChapterId() {
        final Book book = ((ReaderController) ReaderHolder.instance).currentBook;
        return (book != null ? book.getChapterId() : "");
    }
}
