package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayStarter implements Runnable {

    public final VoicePlayManager manager;
    public final LiteReaderActivity activity;

    public VoicePlayStarter(VoicePlayManager manager, LiteReaderActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.prepareVoicePlayback();
        // Playback is prepared first. The start task is posted 500 ms later.
        activity.postDelayed(new VoiceStartTask(this), 500L);
    }
}
