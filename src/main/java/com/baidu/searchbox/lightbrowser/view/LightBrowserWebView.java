package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view of a light-browser page.
 */
public class LightBrowserWebView {
    public final WebView webView;

    public LightBrowserWebView(WebView webView) {
        this.webView = webView;
    }

    public static WebView getWebView(LightBrowserWebView view) {
        return view.webView;
    }

    public static WebView getInnerWebView(LightBrowserWebView view) {
        return view.webView;
    }

    public static Context getActivity(LightBrowserWebView view) {
        return view.webView.getContext();
    }

    public void goBack() {
        webView.goBack();
    }
}
