package com.lanmelor;

import reader.controller.ReaderController;


/**
 * Action that closes the current book; any params are ignored.
 */
public class CloseTask extends ActionHandler {

    public CloseTask(ReaderController controller) {
        super(controller);
    }

    @Override
    public void execute(Object... params) {
        controller.closeBook();
    }

}
