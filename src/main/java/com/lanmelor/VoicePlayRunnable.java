/*
 * Runs voice playback: each run simply calls play on the wrapped player.
 */
package com.lanmelor;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayRunnable implements Runnable {
    public final VoicePlayManager player;

    public VoicePlayRunnable(VoicePlayManager voicePlayer) {
        this.player = voicePlayer;
    }

    @Override
    public void run() {
        this.player.play();
    }
}
