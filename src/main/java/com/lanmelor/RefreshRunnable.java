package com.lanmelor;

import reader.controller.ReaderController;

/** Runs ReaderController.notifyVoiceStateChanged on the main thread, where it refreshes the voice state. */
public class RefreshRunnable implements Runnable {
    public final ReaderController controller;

    public RefreshRunnable(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.notifyVoiceStateChanged();
    }
}
