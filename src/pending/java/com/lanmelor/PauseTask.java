package com.lanmelor;

import novel.core.reader.voice.player.status.PlayerStatus;

public class PauseTask implements Runnable {

    public final FloatMenuController task;

    public PauseTask(FloatMenuController floatMenu) {
        this.task = floatMenu;
    }

    @Override
    public void run() {
        VoiceController.get().clearCache();
        ViewHost ui = PlayerState.get().ui;
        // ui is null when no player UI is attached; the reader view is refreshed either way.
        if (ui != null) {
            ui.setPayload(PlayerStatus.PAUSE);
        }
        task.refreshReaderView();
    }

}
