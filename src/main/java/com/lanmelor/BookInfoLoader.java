package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import novel.reader.data.model.BookInfo;

/**
 * Keeps the local bookshelf and the server's in step: loads the server's shelf ("shelfget") into
 * the database, applies its deletions, and sends local shelf changes back ("syncshelf"), counting
 * the uploads still on their way (syncCount).
 */
public class BookInfoLoader {
    /** Shelf uploads sent and not answered yet. */
    public static volatile int syncCount;

    /**
     * needPreset asks for the preset books of a new user; fetchAll sends no last sync time, so
     * the whole shelf comes back.
     */
    public static boolean loadBookInfo(Context context, final ResultCallback<ContentBean> refreshCallback,
                                       final ResultCallback<ContentBean> loadCallback, boolean needPreset,
                                       boolean fetchAll, String fromAction) {
        BookShelfGetTask task = new BookShelfGetTask(needPreset, fromAction, fetchAll);
        task.cache = new ResultCallback<ContentBean>() {
            @Override
            public void onResult(ContentBean result) {
                loadCallback.onResult(result);
                refreshCallback.onResult(result);
            }

            @Override
            public void onFinished() {
                loadCallback.onFinished();
                refreshCallback.onFinished();
            }
        };
        return task.execute();
    }

    /** The read position of the start of chapter chapterIndex ("rps:<index>_<offset>"). */
    public static String buildChapterName(long chapterIndex) {
        return "rps:" + chapterIndex + "_0";
    }

    /** The reader opened another book: its shelf info (temporary free time, ...) is fetched. */
    public static void preload(BookInfo info) {
        if (info != null && !TextUtils.isEmpty(info.bookId)) {
            BookDeleteRecorder.getInstance().fetchBookInfo(AppContext.getContext(), NovelUtility.parseLongOrDefault(info.bookId), false);
        }
    }

    /** First page of the server's shelf: its books are stored. */
    public static void loadBooks(List<BookEntry> items) {
        if (items == null) {
            return;
        }
        for (BookEntry item : items) {
            BookDatabase.getInstance().saveDownload(item, false, false);
        }
    }

    /** A later page: books the server marks deleted ("del") leave the shelf, the others are stored. */
    public static void syncBooks(List<BookEntry> items) {
        if (items == null) {
            return;
        }
        for (BookEntry item : items) {
            if (TextUtils.equals(item.operateStatus, "del")) {
                BookDatabase.getInstance().deleteByIds(item.groupId);
            } else {
                BookDatabase.getInstance().saveDownload(item, false, false);
            }
        }
    }

    /** Gids the server deleted from the shelf ("delete_gids"). */
    public static void loadBookIds(List<String> gids) {
        if (gids == null || gids.isEmpty()) {
            return;
        }
        long[] ids = new long[gids.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = NovelUtility.parseLongOrDefault(gids.get(i));
        }
        BookDatabase.getInstance().deleteByIds(ids);
    }

    /** Reply of a shelf sync of these books (BookshelfSyncTask counts the send in syncCount): the send is done. */
    public static ResultCallback<ContentBean> createSyncCallback(final List<? extends AdSourceBase> books, final boolean forced) {
        return new ResultCallback<ContentBean>() {
            @Override
            public void onResult(ContentBean result) {
                syncCount--;
            }

            @Override
            public void onFinished() {
                syncCount--;
            }
        };
    }

    /** Local changes are still on their way to the server, so the counts may differ. */
    public static boolean hasPendingLoad() {
        return syncCount > 0;
    }

    /** A local shelf change is about to be sent. */
    public static void load() {
        ShelfSync.onSyncRequested();
    }

    /** Sends book's shelf state (gid, chapter, read position) to the server; false when offline. */
    public static boolean loadBook(BookEntry book, BookTask task, String fromAction) {
        TextBundle bundle = new TextBundle();
        bundle.text = String.valueOf(book.groupId);
        // the row's chapter; else the one NovelShelfManager.addBookToShelf gives a book it has no row of
        bundle.subtitle = TextUtils.isEmpty(book.currentCid) ? String.valueOf(book.chapterId) : book.currentCid;
        bundle.hint = book.readPosition;
        List<TextBundle> list = new ArrayList<>(1);
        list.add(bundle);
        ShelfSyncTask sync = new ShelfSyncTask(list, false, fromAction);
        sync.cache = new ResultCallback<ContentBean>() {
            @Override
            public void onResult(ContentBean result) {
                syncCount--;
            }

            @Override
            public void onFinished() {
                syncCount--;
            }
        };
        syncCount++;
        if (sync.execute()) {
            return true;
        }
        syncCount--;
        return false;
    }
}
