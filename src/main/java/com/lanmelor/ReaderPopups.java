package com.lanmelor;

/**
 * Closes the panels the open reader shows over its page.
 */
public final class ReaderPopups {

    private ReaderPopups() {
    }

    public static void dismissAll() {
        ActionMap reader = ReaderHolder.instance;
        if (reader != null && reader.menuController != null) {
            reader.menuController.hideShiftView();
            reader.menuController.hideSpeechMenu();
        }
    }
}
