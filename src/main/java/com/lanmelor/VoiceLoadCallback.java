package com.lanmelor;

import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;

/**
 * Told when the voice book's catalogue has loaded (event 0): the controller's data counts as loaded
 * and the asked chapter is fetched. Any other event answers the request as failed.
 */
public class VoiceLoadCallback implements BookCallback {
    public final VoiceBookControllerImpl controller;
    public final int chapterIndex;
    public final String offset;
    public final VoiceCallback callback;

    public VoiceLoadCallback(VoiceBookControllerImpl controller, int chapterIndex, String offset, VoiceCallback callback) {
        this.controller = controller;
        this.chapterIndex = chapterIndex;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void onEvent(int event, Object... args) {
        if (event == 0) {
            controller.dataLoaded = true;
            controller.fetchVoice(chapterIndex, offset, callback);
        } else {
            callback.onResult(event, chapterIndex);
        }
    }
}
