/*
 * Runnable that stops voice playback through VoiceController and sets the player UI to PAUSE when
 * one is attached. It then records PAUSE_PLAYING in the shared PlayerState and refreshes the
 * reader view.
 */
package com.lanmelor;

import novel.core.reader.voice.player.status.PlayerStatus;

public class PauseTask2 implements Runnable {
    public final ReaderVoiceManager player;

    public PauseTask2(ReaderVoiceManager player) {
        this.player = player;
    }

    @Override
    public void run() {
        VoiceController.getInstance().stop();
        ViewHost ui = PlayerState.getInstance().playerUi;
        if (ui != null) {
            ui.setStatus(PlayerStatus.PAUSE);
        }
        PlayerState.getInstance().status = PlayerStatus.PAUSE_PLAYING;
        player.refreshReaderView();
    }
}
