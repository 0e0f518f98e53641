package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Told how the download of the reader's current chapter ended: once it has loaded (event 0) the
 * chapter is opened again from its start; the widget is reset and repainted after any event.
 */
public class LoadCallback implements BookCallback {
    public final ZLAndroidWidget widget;
    public final BookTouchController readerView;

    public LoadCallback(ZLAndroidWidget widget, BookTouchController readerView) {
        this.widget = widget;
        this.readerView = readerView;
    }

    @Override
    public void onEvent(int event, Object... args) {
        if (event == 0) {
            readerView.updatePosition(readerView.pageState.index, BookModel.formatPosition(0, 0, 0));
        }
        widget.reset();
        widget.postRepaint();
    }
}
