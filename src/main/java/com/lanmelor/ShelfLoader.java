package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/** Reads the shelf books from the database off the main thread and hands them to a callback. */
public final class ShelfLoader {

    /** Gets the shelf books on the main thread. */
    public interface ShelfCallback {
        void onShelfLoaded(List<NovelBookInfo> books);
    }

    private ShelfLoader() {
    }

    public static void load(final ShelfCallback callback) {
        final ItemsLoadedListener listener = new ListLoadCallback(callback);
        CursorUtils.postTask(() -> listener.onItemsLoaded(readShelf()), "load_shelf_books", 1);
    }

    static List<NovelBookInfo> readShelf() {
        List<NovelBookInfo> books = new ArrayList<>();
        for (BookEntry entry : BookDatabase.getInstance().getAllRecords()) {
            NovelBookInfo info = new NovelBookInfo();
            info.gid = entry.gid;
            info.name = entry.bookName != null ? entry.bookName : entry.name;
            info.author = entry.bookAuthor;
            info.coverUrl = entry.coverImageUrl != null ? entry.coverImageUrl : entry.cover;
            info.currentChapterName = entry.currentChapterName;
            info.progress = entry.progress;
            books.add(info);
        }
        return books;
    }
}
