/*
 * Handles event type 0 by building an online chapter-load task for the chapter at paragraphIndex
 * and submitting it through dispatcher for immediate loading. Every other event type is ignored.
 */
package com.lanmelor;

import android.content.Context;

import core.core.sdk.api.model.LoadType;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

/**
 * 加载小说翻页数据
 */
public class NovelPageLoader implements BookCallback {
    public final BookModel model;
    public final int paragraphIndex;
    public final Context context;
    public final Book book;
    public final BookInfoResult dispatcher;

    public NovelPageLoader(BookModel ydxModel, int paragraphIndex, Context context, Book novel, BookInfoResult bookInfoResult) {
        model = ydxModel;
        this.paragraphIndex = paragraphIndex;
        this.context = context;
        book = novel;
        dispatcher = bookInfoResult;
    }

    @Override
    public void onEvent(int type, Object... objArr) {
        if (type == 0) {//单章节加载

            // The event needs exactly one argument and an index inside the chapter list. For
            // example, with 10 chapters an index of 10 returns without loading.
            if (objArr == null || objArr.length != 1 || model.bookDirectory.chapterList.size() <= paragraphIndex) {
                return;
            }

            // The single argument must be an Integer, which is unboxed as the load direction.
            int loadDirection = (int) objArr[0];//获取传参

            LoadOnlineChapterTask task;
            try {
                // The cache file name is built from the novel id, this chapter index and the read
                // type. Results come back through a PageLoadCallback that wraps this loader.
                task = new LoadOnlineChapterTask(context, ChapterCacheTask.buildChapterFileName(book.getNovelId(), paragraphIndex, book.getReadType(), 3),
                        book, loadDirection, 2, model, new PageLoadCallback(this));
                dispatcher.submit(1, book.getNovelId(), LoadType.ONLINEIMMEDIATELY, task, false);
            } catch (CachedCharStorageException e) {
            }
        }
    }

}
