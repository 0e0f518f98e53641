package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.lanmelor.NovelWebViewClient;
import com.lanmelor.ReaderEvent;

/**
 * A web view for light-browser pages with JavaScript on; page events go to the external client.
 */
public class NovelLightBrowserWebViewWarpper {
    public final WebView webView;
    public final ReaderEvent readerEvent;
    public final LightBrowserWebView lightBrowserWebView;
    public NovelWebViewClient externalClient;

    public NovelLightBrowserWebViewWarpper(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        readerEvent = new ReaderEvent(webView);
        lightBrowserWebView = new LightBrowserWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (externalClient != null) {
                    externalClient.onPageStarted(readerEvent, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (externalClient != null) {
                    externalClient.onPageFinished(readerEvent, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return externalClient != null && externalClient.shouldOverrideUrlLoading(readerEvent, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (externalClient != null) {
                    externalClient.onReceivedError(readerEvent, errorCode, description);
                }
            }
        });
    }

    public void setExternalWebViewClient(NovelWebViewClient client) {
        this.externalClient = client;
    }

    public ReaderEvent getReaderEvent() {
        return readerEvent;
    }

    public ReaderEvent getBrowserView() {
        return readerEvent;
    }

    public LightBrowserWebView getWebView() {
        return lightBrowserWebView;
    }
}
