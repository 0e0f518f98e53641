package com.lanmelor;

import app.novel.ad.template.AdInnerDownloadView;

/**
 * Highlights a shown template's download button after its delay.
 */
public class DownloadViewRunnable implements Runnable {
    public final AdInnerDownloadView view;

    public DownloadViewRunnable(AdInnerDownloadView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (AdInnerDownloadView.getDownloadView(view) != null) {
            AdInnerDownloadView.getDownloadView(view).startAnimation();
        }
    }
}
