package com.lanmelor;

import app.reader.model.CommentItem;

public class TailAdConfig {
    public static int attachedOffset;
    public static int firstPage;
    public static int jiliPage;
    public static Object pageBitmap;
    public static CommentItem progress;

    public static Object getPageBitmap() {
        return pageBitmap;
    }

    public static int getThanksOffset(CommentItem arg0) {
        return 0;
    }

    public static int setProgress(CommentItem arg0) {
        progress = arg0;
        return getThanksOffset(arg0);
    }
}
