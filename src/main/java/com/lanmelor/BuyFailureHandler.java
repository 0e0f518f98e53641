/*
 * Restores the pay preview screen after a failed purchase. When run, it re-enables the pay button,
 * shows a failure toast, hides the loading view and writes a debug log. Each of the first three
 * steps is skipped when PayPreviewManager returns null for that piece.
 */
package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.reader.sdk.ui.widget.toast.ToastHelper;
import novel.sdk.core.config.ConfigReader;

public class BuyFailureHandler implements Runnable {
    public final PayPreviewManager manager;

    public BuyFailureHandler(PayPreviewManager payPreviewManager) {
        this.manager = payPreviewManager;
    }

    @Override
    public void run() {
        if (PayPreviewManager.getPayButton(this.manager) != null) {
            PayPreviewManager.getPayButton(this.manager).setClickable(true);
        }
        if (PayPreviewManager.getContext(this.manager) != null) {
            // The message text is read from the manager's context resources, but the toast itself
            // is created on AppContext.get().
            String errString = PayPreviewManager.getContext(this.manager).getResources()
                    .getString(com.example.novelaarmerge.R.string.novel_pay_preview_buy_failed);
            ToastHelper.makeText(AppContext.get(), errString).show(false);
        }
        if (PayPreviewManager.getLoadingView(this.manager) != null) {
            // View.GONE hides the layout and frees its space.
            PayPreviewManager.getLoadingView(this.manager).setVisibility(View.GONE);
        }
        Logger3.logDebug("PayPreviewManager", "buySuccessed():notify payPreview failed!");
        // This runs last, whatever the earlier null checks found: the reader's pay result is 0
        // (failed).
        ConfigReader.getInstance(PayPreviewManager.getContext(this.manager)).setResult(0);
    }
}
