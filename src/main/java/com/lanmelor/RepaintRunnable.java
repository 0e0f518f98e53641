package com.lanmelor;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/** Draws the current page onto the widget's surface (posted by ZLAndroidWidget.postRepaint). */
public class RepaintRunnable implements Runnable {
    public final ZLAndroidWidget widget;

    public RepaintRunnable(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        SurfaceHolder holder = ZLAndroidWidget.getSurfaceHolder(widget);
        if (holder == null || !widget.isReadyToDraw()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            ZLAndroidWidget.drawPageOn(widget, canvas);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
