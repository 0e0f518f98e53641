package com.lanmelor;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/** The next tick of VoicePlayTicker, while the voice still plays. */
public class RepeatTask implements Runnable {
    public final VoicePlayTicker ticker;

    public RepeatTask(VoicePlayTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        if (ticker.voicePlayManager.getPlayState() == VoicePlayManager.PlayState.PLAYING) {
            ticker.run();
        }
    }
}
