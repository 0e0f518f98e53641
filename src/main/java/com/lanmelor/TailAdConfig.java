package com.lanmelor;

import app.reader.model.CommentItem;

public class TailAdConfig {
    public static int attachedOffset;
    public static int firstPage;
    public static int jiliPage;
    public static Object pageBitmap;
    public static CommentItem progress;
    /** Where the book end's thanks block goes: below the last text line, as BookTailThanksManager.showThanks works it out. */
    public static int thanksOffset;

    public static Object getPageBitmap() {
        return pageBitmap;
    }

    public static int getThanksOffset(CommentItem item) {
        return thanksOffset;
    }

    public static int setProgress(CommentItem item) {
        progress = item;
        return getThanksOffset(item);
    }
}
