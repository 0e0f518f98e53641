package com.lanmelor;

/**
 * Closes the panels the open reader shows over its page.
 */
public final class ReaderPopups {

    private ReaderPopups() {
    }

    public static void dismissAll() {
        // The reader's menus are the open reader widget's.
        MenuController menuController = AdUtils.getReaderMenuController();
        if (menuController != null) {
            menuController.hideShiftView();
            menuController.hideSpeechMenu();
        }
    }
}
