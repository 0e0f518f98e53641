package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.controller.ReaderController;

/**
 * Told how the download of one chapter ended (ReaderController.downloadChapter). When the chapter
 * on screen at the request (position) has loaded (event 0), the page is built again; the widget is
 * repainted after any event.
 */
public class ViewStateListener implements BookCallback {
    public final ReaderController controller;
    public final int position;

    public ViewStateListener(ReaderController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onEvent(int event, Object... args) {
        if (event == 0 && controller.readerView != null && controller.readerView.pageState.index == position) {
            controller.readerView.reset();
        }
        ZLAndroidWidget widget = controller.getWidget();
        if (widget != null) {
            widget.reset();
            widget.postRepaint();
        }
    }
}
