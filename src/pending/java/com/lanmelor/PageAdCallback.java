package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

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
        // Passes pageIndex - 1, so the target is one below the stored index. The loaded items are
        // not used.
        LiteReaderActivity
                .ZP70rǬZP70r݅Ǭ(activity)
                .nhN6pģnhN6pॊģ(pageIndex - 1, 2, null, null);
    }

    /**
     * Failures are ignored.
     */
    @Override
    public void onFailure(String message) {}
}
