/*
 * When run, pops a short notice asking the user to try again later. It takes its Context from the
 * manager held by the given ChapterPriceCallback.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * Shows a network error toast.
 */
public class DialogRetryRunnable implements Runnable {
    public final ChapterPriceCallback task;

    public DialogRetryRunnable(ChapterPriceCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastHelper.makeText(PayPreviewManager.getContext(this.task.manager), "网络异常，请稍后再试").show();
    }
}
