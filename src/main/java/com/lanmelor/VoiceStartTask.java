package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;

/** Starts the voice playback that VoicePlayStarter prepared. */
public class VoiceStartTask implements Runnable {
    public final VoicePlayStarter starter;

    public VoiceStartTask(VoicePlayStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        starter.manager.play();
        if (starter.activity instanceof FBReader) {
            new VoicePlayTicker(starter.manager, (FBReader) starter.activity).run(); // the voice follows the pages the reader turns to
        }
    }
}
