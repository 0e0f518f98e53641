package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/** Shows the widget's loading overlay for a source change; cancelling it runs the cancel handler. */
public class CancelHandlerTask implements Runnable {
    public final ZLAndroidWidget widget;
    public final CancelHandler cancelHandler;

    public CancelHandlerTask(ZLAndroidWidget widget, CancelHandler cancelHandler) {
        this.widget = widget;
        this.cancelHandler = cancelHandler;
    }

    @Override
    public void run() {
        ProgressController controller = ZLAndroidWidget.getProgressController(widget);
        if (controller != null) {
            controller.show(cancelHandler);
        }
    }
}
