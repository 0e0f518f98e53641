package com.lanmelor;

import android.view.View;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$a;
import reader.controller.ReaderController;
import reader.core.view.text.page.PageCollection;

/** Retry on the widget's retry page (ZLAndroidWidget.refreshPageState): loads the chapter on screen again. */
public class WidgetClickListener implements View.OnClickListener {
    public final ZLAndroidWidget$a holder;

    public WidgetClickListener(ZLAndroidWidget$a holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PageCollection page = holder.val$pageCollection;
        ReaderController controller = page.controller;
        if (controller != null) {
            controller.downloadChapter(page.pageState.index);
        }
    }
}
