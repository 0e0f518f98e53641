package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$a;

/** Retry on the widget's pay page (ZLAndroidWidget.refreshPageState): loads the chapter on screen again. */
public class PayRetryListener extends WidgetClickListener {

    public PayRetryListener(ZLAndroidWidget$a holder) {
        super(holder);
    }
}
