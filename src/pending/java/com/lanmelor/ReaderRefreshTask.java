package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderRefreshTask implements Runnable {

    public final FBReader reader;

    public ReaderRefreshTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        // Skipped while the reader is finishing or another activity is current.
        if (!reader.isFinishing() && CursorUtils.getCurrentActivity() instanceof FBReader) {
            AdProvider controller = AdUtils.getAdProvider();
            if (controller != null) {
                // The host's night or day look is chosen by AdUtils.isDayNightClicked().
                controller.setNightMode(AdUtils.isDayNightClicked());
            }
        }
    }
}
