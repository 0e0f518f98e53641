package com.lanmelor;

import android.util.LruCache;
import android.view.View;

import app.reader.model.CommentItem;

/**
 * The ad views built for the scroll reader's pages, per page item: PageAdapter puts them here and
 * ShiftPageViewController draws a page from its view; resetAndRequest empties it.
 */
public class PageViewCache {
    private static final PageViewCache INSTANCE = new PageViewCache();

    public final LruCache<CommentItem, View> cache = new LruCache<>(10);

    public static PageViewCache getInstance() {
        return INSTANCE;
    }
}
