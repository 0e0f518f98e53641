package com.lanmelor;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A light-browser page view: the web view it shows, which is also its root view.
 */
public class ReaderEvent {
    public final WebView webView;
    public final View rootView;

    /**
     * The web view's settings.
     */
    public static class SettingsWrapper {
        public final WebSettings wrapper;

        public SettingsWrapper(WebSettings wrapper) {
            this.wrapper = wrapper;
        }
    }

    public ReaderEvent(WebView webView) {
        this.webView = webView;
        this.rootView = webView;
    }

    public SettingsWrapper getSettingsWrapper() {
        return new SettingsWrapper(webView == null ? null : webView.getSettings());
    }

    public void addJavascriptInterface(Object bridge, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(bridge, name);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void release() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
