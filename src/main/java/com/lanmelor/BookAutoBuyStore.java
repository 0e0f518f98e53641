package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

/** The per-book auto-buy choice ("1"/"0") of the pay page, kept with NovelAccountUtils' switch. */
public class BookAutoBuyStore {
    private static final BookAutoBuyStore INSTANCE = new BookAutoBuyStore();

    public static BookAutoBuyStore getInstance() {
        return INSTANCE;
    }

    public void setAutoBuy(long bookId, String value) {
        NovelAccountUtils.setAutoBuyEnabled(AppContext.getContext(), String.valueOf(bookId), "1".equals(value));
    }

    /** "1" or "0" once chosen for the book, else "". */
    public String getFilePath(long bookId) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(NovelSharedPrefs.NAME, Context.MODE_PRIVATE);
        String key = NovelAccountUtils.PREF_AUTO_BUY + bookId;
        return prefs.contains(key) ? (prefs.getBoolean(key, true) ? "1" : "0") : "";
    }
}
