package com.lanmelor;

import reader.controller.ReaderController;

/** The volume keys turn pages as a tap does: forward to the next page, backward to the previous one. */
public class VolumeKeyScrollTask extends PageTurnTask {

    public VolumeKeyScrollTask(ReaderController controller, boolean forward) {
        super(controller, forward);
    }
}
