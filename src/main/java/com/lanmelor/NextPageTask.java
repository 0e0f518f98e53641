package com.lanmelor;

/** Reading aloud goes on with the chapter after the current one. */
public class NextPageTask extends StartSpeechTask {
    public NextPageTask(ReaderVoiceManager manager) {
        super(manager, PlayerState.getInstance().getCurrentIndex() + 1);
    }

    @Override
    public void run() {
        PlayerState.getInstance().currentIndex = position;
        super.run();
    }
}
