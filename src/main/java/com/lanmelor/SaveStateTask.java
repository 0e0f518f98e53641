package com.lanmelor;

/** Has the reader store the position read aloud so far (main thread). */
public class SaveStateTask implements Runnable {
    public final ReaderVoiceManager manager;

    public SaveStateTask(ReaderVoiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.storePosition();
    }
}
