/*
 * Carries a fixed set of book-opening settings in public final fields that are set once by the
 * constructor, and acts as a ShapeContent factory. createContent wraps the given LottieDrawable
 * and ProgressAnimator layer together with this object in a new BookOpenContent, which can then
 * read the settings from these fields.
 */
package com.lanmelor;

import app.trim.core.ui.view.shape.model.BookData;
import core.core.sdk.api.model.LoadType;
import app.trim.core.ui.view.shape.model.ResultSink;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

public class BookOpenTask implements ShapeContent {

    public final ChapterList chapterList;
    public final ResultSink resultSink;
    public final boolean enabled;
    public final List<Listener> listeners;
    public final String title;
    public final BookData bookData;
    public final BookmarkStore bookmarkStore;
    public final Key taskKey;
    public final Key fallbackKey;
    public final Listener extraKey;
    public final LoadType loadMode;
    public final float progress;
    public final Listener fallbackListener;

    public BookOpenTask(String title, BookData bookData, BookmarkStore bookmarkStore, ChapterList chapterList,
            Key taskKey, Key fallbackKey, Listener extraKey, ResultSink resultSink,
            LoadType loadMode, float progress, List<Listener> listeners, Listener fallbackListener, boolean enabled) {
        this.title = title;
        this.bookData = bookData;
        this.bookmarkStore = bookmarkStore;
        this.chapterList = chapterList;
        this.taskKey = taskKey;
        this.fallbackKey = fallbackKey;
        this.extraKey = extraKey;
        this.resultSink = resultSink;
        this.loadMode = loadMode;
        this.progress = progress;
        // The list reference is stored as passed, so later changes the caller makes to that list
        // show through this field.
        this.listeners = listeners;
        this.fallbackListener = fallbackListener;
        this.enabled = enabled;
    }

    @Override
    public Content2 createContent(LottieDrawable drawable, ProgressAnimator layer) {
        // A new BookOpenContent is built on each call, and nothing is cached here.
        return new BookOpenContent(drawable, layer, this);
    }
}
