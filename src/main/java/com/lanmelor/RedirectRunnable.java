package com.lanmelor;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * Tells the user that the page a shelf book leads to could not be found (main thread).
 */
public class RedirectRunnable implements Runnable {
    public final NovelRedirectTask task;

    public RedirectRunnable(NovelRedirectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (AppContext.getContext() != null) {
            ToastHelper.makeText(AppContext.getContext(), com.example.novelaarmerge.R.string.novel_net_error).show(false);
        }
    }
}
