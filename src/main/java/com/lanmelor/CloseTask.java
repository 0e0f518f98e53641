package com.lanmelor;

import reader.controller.ReaderController;


/**
 * The "refreshPage" action: loads the page on screen again; any params are ignored.
 */
public class CloseTask extends ActionHandler {

    public CloseTask(ReaderController controller) {
        super(controller);
    }

    @Override
    public void execute(Object... params) {
        controller.refreshPageView();
    }

}
