// Stand-in for the Youth share-profit SDK (not served): the share page's WebView settings (scripts and storage on).
package com.youth.share.base.helper;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ShareProfitWebHelper {
    @SuppressLint("SetJavaScriptEnabled")
    public static void initialWebViewSettings(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
