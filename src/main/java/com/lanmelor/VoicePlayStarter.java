/*
 * Prepares voice playback on the reader activity, then posts a VoiceStartTask holding this
 * runnable to run 500 ms later. The task reaches the manager and the activity through this
 * runnable.
 */
package com.lanmelor;

import core.core.sdk.api.ReaderActivityBase;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayStarter implements Runnable {

    public final VoicePlayManager manager;
    public final ReaderActivityBase activity;

    public VoicePlayStarter(VoicePlayManager manager, ReaderActivityBase activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.prepareVoicePlayback();
        activity.postDelayed(new VoiceStartTask(this), 500L);
    }
}
