package com.lanmelor;

import android.text.TextUtils;

/**
 * The reader's recommendation state: the open book (bookId), the chapter read now, the position in
 * the recommendation list, the book pool shown between pages and the loader of the voice console's
 * recommendations.
 */
public class BookRecommendManager {
    private static volatile BookRecommendManager instance;

    public String bookId;
    public Object currentChapter;
    public int position;
    public SessionLoader loader = new SessionLoader();
    public BookRecommendPool recommendPool = new BookRecommendPool();

    public static BookRecommendManager getInstance() {
        if (instance == null) {
            synchronized (BookRecommendManager.class) {
                if (instance == null) {
                    instance = new BookRecommendManager();
                }
            }
        }
        return instance;
    }

    /** Logs a recommended book event (show, click) with the page it came from. */
    public void reportEvent(String action, String source, boolean isTrans) {
        String from = TextUtils.isEmpty(source) ? "reader" : source;
        NovelUbcLogger.reportNovelAction(action, "book_recommend", isTrans ? from + "_trans" : from, bookId);
    }
}
