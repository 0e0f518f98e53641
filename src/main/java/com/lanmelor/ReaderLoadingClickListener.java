/*
 * Handles a click on the reader's loading view in one of two ways, chosen by AdUtils.viewMode. For
 * modes 2 and 3 it turns to the next page and sends an event to the ConfigReader ad controller
 * when one exists. In any other mode it logs a refresh event, prepares the first page of the
 * holder's this$0 widget, stops its drawing and sends an interval-page click event.
 */
package com.lanmelor;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$a;

import novel.sdk.core.config.ConfigReader;

public class ReaderLoadingClickListener implements View.OnClickListener {
    public final ZLAndroidWidget$a widgetHolder;
    public ReaderLoadingClickListener(ZLAndroidWidget$a holder){
        this.widgetHolder=holder;
    }

    @Override
    public void onClick(View view) {
        int viewMode = AdUtils.viewMode;
        if (2 == viewMode ||3== viewMode) {
            AdUtils.turnToNextPage();
            AdProvider adController = ConfigReader.getInstance(widgetHolder.this$0.getContext()).adController;
            if (null != adController) {
                adController.sendEvent("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", null);
            }
            // Returning here keeps the refresh steps below from running.
            return;
        }
        BookLookup.logReaderEvent("", "click", "reader_loading", "reader_loading_refresh", "");
        widgetHolder.this$0.prepareFirstPage();
        ZLAndroidWidget holderWidget=widgetHolder.this$0;
        ZLAndroidWidget.stopDrawing(holderWidget);
        AdUtils.sendIntervalPageEvent("click");
    }
}
