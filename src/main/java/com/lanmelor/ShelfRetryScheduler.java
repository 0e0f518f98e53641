package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends shelf states again that could not be sent (offline): one retry is kept, 30 s after the
 * failure; a later failure replaces it and a successful sync cancels it.
 */
public class ShelfRetryScheduler {
    public static final ShelfRetryScheduler instance = new ShelfRetryScheduler();
    public static final long RETRY_DELAY_MS = 30000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pending;

    public void scheduleRetry(BookEntry book) {
        List<AdSourceBase> books = new ArrayList<>(1);
        books.add(book);
        schedule(books);
    }

    public synchronized void schedule(final List<? extends AdSourceBase> books) {
        cancelRetry();
        final List<AdSourceBase> copy = new ArrayList<>(books);
        pending = new Runnable() {
            @Override
            public void run() {
                synchronized (ShelfRetryScheduler.this) {
                    pending = null;
                }
                for (AdSourceBase item : copy) {
                    if (item instanceof BookEntry) {
                        BookEntry book = (BookEntry) item;
                        BookInfoLoader.loadBook(book, new BookTask(false, book), "");
                    }
                }
            }
        };
        handler.postDelayed(pending, RETRY_DELAY_MS);
    }

    public synchronized void cancelRetry() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
