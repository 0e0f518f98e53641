package com.lanmelor;

/** Shows the controller's recommended books in its view (runs on the main thread). */
public class BoxRefreshTask implements Runnable {
    public final NovelBoxController controller;

    public BoxRefreshTask(NovelBoxController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.callback != null && NovelBoxController.items != null) {
            controller.callback.show();
            controller.callback.updateItems(NovelBoxController.items);
        }
    }
}
