package com.lanmelor;

/** Lets the voice player drop its reader activity once the app is no longer visible (main thread). */
public class DetachCheckTask implements Runnable {
    public final ReaderVoiceManager manager;

    public DetachCheckTask(ReaderVoiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.detachActivity();
    }
}
