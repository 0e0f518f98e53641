/*
 * Runnable that rebuilds the reader activity's menu from its current controller, and skips the
 * rebuild when the activity has no controller.
 */
package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;
import reader.controller.ReaderController;

public class ReaderStateUpdater implements Runnable {

    public ReaderStateUpdater(FBReader fbreader) {
        record = fbreader;
    }

    @Override
    public void run() {
        ReaderController basecontroller = record.getController();
        if (basecontroller != null)
            record.setupMenu(basecontroller);

    }

    public final FBReader record;
}
