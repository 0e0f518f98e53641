/*
 * When this database callback completes while enabled with a non-null book, it loads book info for
 * that book and hands the book to the shelf retry scheduler if loading fails.
 */
package com.lanmelor;

public class ConditionalAction implements DbCallback {
    public final boolean enabled;
    public final BookEntry target;

    public ConditionalAction(BookDatabase db, boolean enabled, BookEntry book) {
        this.enabled = enabled;
        this.target = book;
    }

    @Override
    public void onComplete() {
        if (this.enabled && this.target != null) {
            BookInfoLoader.load();
            // A false result from loadBook is the only thing that triggers a retry.
            if (!BookInfoLoader.loadBook(this.target, new BookTask(false, this.target), "")) {
                ShelfRetryScheduler.instance.scheduleRetry(this.target);
            }
        }
    }
}
