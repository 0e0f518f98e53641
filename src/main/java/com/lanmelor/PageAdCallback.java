/*
 * When a page's comment data loads, calls LiteReaderView.loadChapter on the activity's reader view
 * with pageIndex minus one. The loaded items are not used.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.reader.model.CommentItem;

public class PageAdCallback implements ReaderPageCallback {
    public final int pageIndex;
    public final LiteReaderActivity activity;

    public PageAdCallback(
            LiteReaderActivity activity,
            int pageIndex
    ) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onDataLoaded(List<CommentItem> items) {
        LiteReaderView.loadChapter(activity.getLiteReaderView(), pageIndex - 1, null, 2, null);
    }

    /**
     * Failures are ignored, so no chapter load happens on error.
     */
    @Override
    public void onFailure(String message) {}
}
