package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A light-browser page's container: one web view, destroyed by release().
 */
public class LightBrowserView extends FrameLayout {
    public WebView webView;

    public LightBrowserView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView);
    }

    public void release() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
