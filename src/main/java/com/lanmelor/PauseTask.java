/*
 * Runnable that clears the voice controller's cache, switches the shared player UI to the pause
 * status if one is set, and then refreshes the reader view.
 */
package com.lanmelor;

import novel.core.reader.voice.player.status.PlayerStatus;

public class PauseTask implements Runnable {

    public final ReaderVoiceManager task;

    public PauseTask(ReaderVoiceManager floatMenu) {
        this.task = floatMenu;
    }

    @Override
    public void run() {
        VoiceController.getInstance().clearCache();
        ViewHost ui = PlayerState.getInstance().playerUi;
        if (ui != null) {
            ui.setPayload(PlayerStatus.PAUSE);
        }
        task.refreshReaderView();
    }

}
