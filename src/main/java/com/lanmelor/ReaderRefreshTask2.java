/*
 * Runnable that calls refreshReader on the reader it was built with, so a reader refresh can be
 * passed wherever a Runnable is expected.
 */
package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;

public class ReaderRefreshTask2 implements Runnable {
    public final FBReader reader;

    public ReaderRefreshTask2(VoiceBookControllerImpl controller, FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        this.reader.refreshReader();
    }
}
