package com.lanmelor;

import android.content.Context;

/**
 * Sets up the voice reader once per process, with the first book entered.
 */
public final class NovelSpeechHelper {
    private NovelSpeechHelper() {
    }

    public static void init(Context context, String bookId, String bookSource) {
        Logger3.logDebug("NovelSpeechHelper", "init with book " + bookId + " (" + bookSource + ")");
        ReaderVoiceManager.getInstance().initReader(context);
    }
}
