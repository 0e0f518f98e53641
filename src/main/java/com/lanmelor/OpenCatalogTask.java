package com.lanmelor;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.reader.CatalogParams;

/**
 * Opens the book of the detail page in the reader, where its catalogue is (main thread).
 */
public class OpenCatalogTask implements Runnable {
    public final NovelJsBridge bridge;
    public final DiscoveryNovelDetailActivity activity;
    public final CatalogParams params;
    public final boolean timeFree;

    public OpenCatalogTask(NovelJsBridge bridge, DiscoveryNovelDetailActivity activity, CatalogParams params, boolean timeFree) {
        this.bridge = bridge;
        this.activity = activity;
        this.params = params;
        this.timeFree = timeFree;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        // type 1 is an online book; a time-free book is read as free.
        BookInfo book = new BookInfo(params.gid, params.name, 1, timeFree ? "1" : params.free, -1, null, -1.0f,
                params.chapterId, null);
        book.author = params.author;
        book.coverUrl = params.image;
        book.cpSrc = params.cpsrc;
        book.hasCatalog = true;
        ReaderSession.getInstance().openReader(activity, book, false);
    }
}
