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

    /**
     * Offline speech models belong to the host's speech engine, which this app does not ship:
     * the request is answered at once with "not installed".
     */
    public void requestSpeechModels(List<String> models, SpeechDataCallback callback) {
        Logger3.logDebug("ReaderEventBus", "speech models " + models);
        if (callback != null) {
            callback.onResult(false);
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
