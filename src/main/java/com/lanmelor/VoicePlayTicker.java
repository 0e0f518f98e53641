/*
 * Each run refreshes the FBReader, then posts a new RepeatTask wrapping this ticker to
 * MainHandler2 with a 2000 ms delay.
 */
package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayTicker implements Runnable {
    public final VoicePlayManager voicePlayManager;
    public final FBReader reader;

    public VoicePlayTicker(VoicePlayManager vpManager, FBReader textEditor) {
        voicePlayManager = vpManager;
        reader = textEditor;
    }

    @Override
    public void run() {
        reader.refreshReader();
        MainHandler2.postDelayed(new RepeatTask(this), 2000L);
    }
}
