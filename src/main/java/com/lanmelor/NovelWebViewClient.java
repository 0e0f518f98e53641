package com.lanmelor;

import android.graphics.Bitmap;

/**
 * Page events of a light-browser page; each gets the page's web view wrapper.
 */
public class NovelWebViewClient {
    public void onPageStarted(ReaderEvent webView, String url, Bitmap favicon) {
    }

    public void onPageFinished(ReaderEvent webView, String url) {
    }

    /** Returns true when the url was handled and the page should not load it. */
    public boolean shouldOverrideUrlLoading(ReaderEvent webView, String url) {
        return false;
    }

    public void onReceivedError(ReaderEvent webView, int errorCode, String description) {
    }
}
