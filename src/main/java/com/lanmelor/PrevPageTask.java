package com.lanmelor;

/** Reading aloud goes back to the chapter before the current one. */
public class PrevPageTask extends StartSpeechTask {
    public PrevPageTask(ReaderVoiceManager manager) {
        super(manager, Math.max(0, PlayerState.getInstance().getCurrentIndex() - 1));
    }

    @Override
    public void run() {
        PlayerState.getInstance().currentIndex = position;
        super.run();
    }
}
