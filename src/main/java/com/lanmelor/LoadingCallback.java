package com.lanmelor;

import android.view.View;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$a;

/** A tap on the widget's error page content: builds the page again and ends the loading countdown. */
public class LoadingCallback implements View.OnClickListener {
    public final ZLAndroidWidget$a holder;

    public LoadingCallback(ZLAndroidWidget$a holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.this$0.prepareFirstPage();
        ZLAndroidWidget.stopDrawing(holder.this$0);
    }
}
