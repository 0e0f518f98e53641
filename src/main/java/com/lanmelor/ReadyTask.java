package com.lanmelor;

/** The reader opened from the voice player is attached (or the wait ran out): it goes to the position read aloud. */
public class ReadyTask implements Runnable {
    public final ReadyWaitTask waitTask;

    public ReadyTask(ReadyWaitTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        ReaderVoiceManager.getInstance().goToPosition();
    }
}
