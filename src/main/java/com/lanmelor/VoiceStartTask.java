package com.lanmelor;

/** Starts the voice playback that VoicePlayStarter prepared. */
public class VoiceStartTask implements Runnable {
    public final VoicePlayStarter starter;

    public VoiceStartTask(VoicePlayStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        starter.manager.play();
    }
}
