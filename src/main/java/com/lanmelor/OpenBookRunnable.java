package com.lanmelor;

import reader.controller.ReaderController;

/** Opens the controller's current book off the UI thread (ReaderController.openBookAsync). */
public class OpenBookRunnable implements Runnable {
    public final ReaderController controller;

    public OpenBookRunnable(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.openBook(controller.currentBook, null, false, false, null);
    }
}
