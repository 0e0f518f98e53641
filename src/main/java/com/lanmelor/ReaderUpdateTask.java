/*
 * Runnable that asks the given FBReader to refresh itself when run; a null reader makes it do
 * nothing.
 */
package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderUpdateTask implements Runnable {

    public final FBReader reader;

    public ReaderUpdateTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        FBReader fbReader = this.reader;
        if (fbReader != null) {
            fbReader.refreshReader();
        }
    }
}
