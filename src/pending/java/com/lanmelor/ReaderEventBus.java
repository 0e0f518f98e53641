package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the chapter listeners of the open book that a book was opened.
 */
public class ReaderEventBus {
    public static final ReaderEventBus instance = new ReaderEventBus();
    public final List<ChapterLoadListener> listeners = new ArrayList<>();

    public static ReaderEventBus getInstance() {
        return instance;
    }

    public synchronized void addListener(ChapterLoadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void reportBookOpen(long bookId, String chapter, String url, String type) {
        Logger3.logDebug("ReaderEventBus", "open " + bookId + " chapter " + chapter + " type " + type);
        List<ChapterLoadListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (ChapterLoadListener l : copy) {
            l.onBookOpened(bookId, chapter);
        }
    }
}
