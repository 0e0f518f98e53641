package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Delivers loaded shelf books to a shelf callback on the main thread. */
public final class ShelfNotifier {
    private ShelfNotifier() {
    }

    public static void notifyItems(final List<NovelBookInfo> items, final ShelfLoader.ShelfCallback callback) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onShelfLoaded(items);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onShelfLoaded(items));
        }
    }
}
