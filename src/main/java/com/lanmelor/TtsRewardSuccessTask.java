package com.lanmelor;

/** Runs shortly after the voice-reading trial offer is shown: the voice pauses while the offer is up. */
public class TtsRewardSuccessTask implements Runnable {
    public final TtsRewardCallback callback;

    public TtsRewardSuccessTask(TtsRewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ReaderVoiceManager.getInstance().pauseReading();
    }
}
