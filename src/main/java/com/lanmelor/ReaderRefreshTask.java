package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderRefreshTask implements Runnable {

    public final FBReader reader;

    public ReaderRefreshTask(FBReader reader) {
        this.reader = reader;
    }

    /** Refreshes the reader that is in front when the task runs (after a purchase elsewhere). */
    public ReaderRefreshTask() {
        this(null);
    }

    @Override
    public void run() {
        // Skipped while the reader is finishing or another activity is current.
        FBReader reader = this.reader != null ? this.reader
                : CursorUtils.getCurrentActivity() instanceof FBReader ? (FBReader) CursorUtils.getCurrentActivity() : null;
        if (reader != null && !reader.isFinishing() && CursorUtils.getCurrentActivity() instanceof FBReader) {
            AdProvider controller = AdUtils.getAdProvider();
            if (controller != null) {
                // The host's night or day look is chosen by AdUtils.isDayNightClicked().
                controller.setNightMode(AdUtils.isDayNightClicked());
            }
        }
    }
}
