package com.lanmelor;

import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

/**
 * Told when a chapter of the voice book has loaded (event 0): its paragraphs become the chapter's
 * spoken pieces (kept by ReaderApp), the start piece is picked and the request is answered with the
 * chapter index. Any other event answers the request as failed.
 */
public class VoiceFetchCallback implements BookCallback {
    public final VoiceBookControllerImpl controller;
    public final int chapterIndex;
    public final String offset;
    public final VoiceCallback callback;

    public VoiceFetchCallback(VoiceBookControllerImpl controller, int chapterIndex, String offset, VoiceCallback callback) {
        this.controller = controller;
        this.chapterIndex = chapterIndex;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void onEvent(int event, Object... args) {
        BookModel model = controller.voiceBook;
        ZLTextModel text = event == 0 && model != null ? model.getModelAt(chapterIndex, 1) : null;
        if (text == null) {
            callback.onResult(event == 0 ? 1 : event, chapterIndex);
            return;
        }
        PlayResult result = new PlayResult();
        for (int i = 0, n = text.getParagraphsNumber(); i < n; i++) {
            result.items.put(i, new PlayItem(new PlayItem.Segment(chapterIndex, i), i));
        }
        ReaderApp.getInstance().playResults.put(chapterIndex, result);
        controller.fillPlayResult(chapterIndex, offset, result);
        callback.onResult(chapterIndex);
    }
}
