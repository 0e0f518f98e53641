package com.lanmelor;

/**
 * The pay page's per-book auto-buy choice ("1"/"0"): the shelf row's per-account auto-buy list, the one
 * the voice pay view (PaySingleView) and the reader's chapter fetch read through BookDatabase.getFilePath.
 */
public class BookAutoBuyStore {
    private static final BookAutoBuyStore INSTANCE = new BookAutoBuyStore();

    public static BookAutoBuyStore getInstance() {
        return INSTANCE;
    }

    public void setAutoBuy(long bookId, String value) {
        BookEntry row = BookDatabase.getInstance().queryDownloadInfo(bookId);
        if (row != null) {
            BookDatabase.getInstance().setAutoBuy(bookId, row.autoBuy, value, row.bookType);
        }
    }

    /** The current account's choice for the book ("" offline, signed out or for a free book). */
    public String getFilePath(long bookId) {
        return BookDatabase.getInstance().getFilePath(bookId);
    }
}
