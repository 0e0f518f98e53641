package com.lanmelor;

import novel.core.reader.voice.player.status.PlayerStatus;

/**
 * When run, stops voice playback, then sets the player UI, if one exists, to the PLAYING status,
 * and finally asks the reader voice manager to refresh the reader view.
 */
public class PlayTransitionRunnable implements Runnable
{
    public final ReaderVoiceManager callback;

    public PlayTransitionRunnable(final ReaderVoiceManager callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        VoiceController.getInstance().stopPlaying();
        final ViewHost playerUi = PlayerState.getInstance().playerUi;
        if (playerUi != null) {
            playerUi.setPayload(PlayerStatus.PLAYING);
        }
        this.callback.refreshReaderView();
    }
}
