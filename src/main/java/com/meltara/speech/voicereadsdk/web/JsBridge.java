package com.meltara.speech.voicereadsdk.web;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * Passes SDK events to the page's JS: window.xlxJsBridge.onEvent(name, data).
 */
public class JsBridge {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setup(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    public static void send(WebView webView, String event, String data) {
        if (webView == null) {
            return;
        }
        String js = "javascript:window.xlxJsBridge && window.xlxJsBridge.onEvent('" + event + "'," + data + ")";
        webView.post(() -> webView.evaluateJavascript(js, null));
    }
}
