package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/** Loading the chapter's buy info was given up: the loading view goes away. */
public class PreviewCloseRunnable implements Runnable {
    public final PreviewCallback callback;

    public PreviewCloseRunnable(PreviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (PayPreviewManager.getLoadingView(callback.manager) != null) {
            PayPreviewManager.getLoadingView(callback.manager).setVisibility(View.GONE);
        }
    }
}
