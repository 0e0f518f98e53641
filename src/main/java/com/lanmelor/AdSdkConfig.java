package com.lanmelor;

import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the sites a pirated-site chapter can be read from, for the change-source menu (one load
 * per book state; a newer load cancels the older). The chapter's own site is the one known here.
 * On success the menu's list is refreshed; with none, the cleaner clears the list.
 */
public class AdSdkConfig extends Thread {
    public final Book book;
    public final BookModel bookModel;
    public final int chapterIndex;
    public final ReaderCleaner cleaner;
    public volatile boolean cancelled;

    public AdSdkConfig(Book book, BookModel bookModel, int chapterIndex, ReaderCleaner cleaner) {
        this.book = book;
        this.bookModel = bookModel;
        this.chapterIndex = chapterIndex;
        this.cleaner = cleaner;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        List<SourceItem> sources = new ArrayList<>();
        ChapterList directory = bookModel.bookDirectory;
        if (directory != null && chapterIndex >= 0 && chapterIndex < directory.chapterList.size()) {
            CatalogItem chapter = directory.getChapter(chapterIndex);
            if (chapter != null && !TextUtils.isEmpty(chapter.sourceName)) {
                SourceItem item = new SourceItem();
                item.id = chapter.chapterId;
                item.name = chapter.sourceName;
                // BookLoadTask4 takes it as the chapter title
                item.retryId = chapter.chapterName;
                item.cid = chapter.cid;
                item.sourceId = chapter.bookId;
                item.extra = chapter.extraInfo;
                sources.add(item);
            }
        }
        if (cancelled) {
            return;
        }
        MenuController menu = cleaner.holder;
        if (sources.isEmpty()) {
            cleaner.clearReader();
        } else if (menu.fbReader != null) {
            menu.sourceList = sources;
            menu.fbReader.runOnUiThread(new RefreshTask(menu));
        }
    }
}
