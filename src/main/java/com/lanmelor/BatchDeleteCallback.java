package com.lanmelor;

import java.util.List;

/**
 * After shelf books were deleted together: each deleted book is handled as a single delete is
 * (ConditionalAction: its book info is loaded again, retried when that fails).
 */
public class BatchDeleteCallback implements DbCallback {
    public final BookDatabase database;
    public final boolean enabled;
    public final List<BookEntry> books;

    public BatchDeleteCallback(BookDatabase database, boolean enabled, List<BookEntry> books) {
        this.database = database;
        this.enabled = enabled;
        this.books = books;
    }

    @Override
    public void onComplete() {
        for (BookEntry book : books) {
            new ConditionalAction(database, enabled, book).onComplete();
        }
    }
}
