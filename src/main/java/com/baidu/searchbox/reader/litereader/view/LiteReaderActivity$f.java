package com.baidu.searchbox.reader.litereader.view;

import java.util.List;

import app.reader.model.CommentItem;

/**
 * Pages loaded for a lite reader, waiting to be put into its view on the main thread.
 */
public class LiteReaderActivity$f {
    public final LiteReaderActivity this$0;
    public final List<CommentItem> val$pages;

    public LiteReaderActivity$f(LiteReaderActivity activity, List<CommentItem> pages) {
        this.this$0 = activity;
        this.val$pages = pages;
    }
}
