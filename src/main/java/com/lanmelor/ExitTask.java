package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;

import reader.controller.ReaderController;

/** Leaves the reader: its activity finishes. */
public class ExitTask extends ActionHandler {

    public ExitTask(ReaderController controller) {
        super(controller);
    }

    @Override
    public void execute(Object... params) {
        FBReader reader = controller.getFbReader();
        if (reader != null) {
            reader.finish();
        }
    }
}
