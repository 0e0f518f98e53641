package com.lanmelor;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

/**
 * Tells the open reader that chapters of a book were cached (state 0 to its data callback, as for a
 * ready file).
 */
public final class ChapterCacheNotifier {
    private ChapterCacheNotifier() {
    }

    public static void notifyCached(long gid, BookInfo bookInfo) {
        PluginConfig dataCallback = ConfigReader.getInstance(null).dataCallback;
        if (dataCallback != null) {
            dataCallback.onResult(gid, 0, bookInfo == null ? null : bookInfo.id);
        }
    }
}
