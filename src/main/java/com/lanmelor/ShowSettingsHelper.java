package com.lanmelor;

import reader.controller.ReaderController;

/** Redraws the page after a menu changed what it shows (menu shown, auto scroll stopped). */
public class ShowSettingsHelper {
    public static final ShowSettingsHelper sInstance = new ShowSettingsHelper();
    public boolean menuShown;
    public boolean pageDirty;

    public static ShowSettingsHelper instance() {
        return sInstance;
    }

    public void notifyMenuShown() {
        menuShown = true;
    }

    /** Marks the page for a redraw and redraws it now when dirty. */
    public void setNightMode(boolean dirty) {
        pageDirty = dirty;
        ReaderController controller = AdUtils.getReaderHost();
        if (dirty && controller != null) {
            controller.refreshPageView();
        }
    }
}
