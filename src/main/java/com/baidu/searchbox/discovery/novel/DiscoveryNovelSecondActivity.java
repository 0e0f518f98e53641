package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.lanmelor.CursorUtils;
import com.lanmelor.NovelJsBridge;
import com.lanmelor.NovelLoadRunnable;
import com.lanmelor.UrlProcessor;

import java.nio.charset.StandardCharsets;

/**
 * A novel front-end page (store lists, rankings, ...) in a web view that offers the novel script
 * interface "Bdbox_android_novel". The intent names the page: key_request_url, key_request_method
 * ("get" or "post"), key_request_postdata, key_novel_title and key_need_params (add the user's
 * id to the url).
 */
public class DiscoveryNovelSecondActivity extends Activity {
    public static final String JS_INTERFACE = "Bdbox_android_novel";

    public NovelLightBrowserView browserContainer;
    public NovelJsBridge jsBridge;
    public String requestUrl;

    /**
     * The page tells through it that one of its parts has loaded.
     */
    public static class JsBridge {
        public final DiscoveryNovelSecondActivity activity;

        public JsBridge(DiscoveryNovelSecondActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void onPartLoaded(String key, boolean success) {
            CursorUtils.postToMainThread(new NovelLoadRunnable(this, key, success));
        }
    }

    public static NovelLightBrowserView getBrowserContainer(DiscoveryNovelSecondActivity activity) {
        return activity.browserContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browserContainer = new NovelLightBrowserView(this, 0);
        setContentView(browserContainer);
        WebView webView = browserContainer.getLightBrowserWebViewWarpper().webView;
        jsBridge = new NovelJsBridge(this, browserContainer.getLightBrowserWebViewWarpper().getReaderEvent());
        webView.addJavascriptInterface(jsBridge, JS_INTERFACE);
        webView.addJavascriptInterface(new JsBridge(this), JS_INTERFACE + "_page");
        loadPage(getIntent());
    }

    public void loadPage(Intent intent) {
        if (intent == null) {
            return;
        }
        String title = intent.getStringExtra("key_novel_title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        requestUrl = intent.getStringExtra("key_request_url");
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = intent.getStringExtra("bdsb_light_start_url");
        }
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        boolean addParams = intent.getBooleanExtra("key_need_params", false) || intent.getBooleanExtra("bdsb_append_param", false);
        String url = addParams ? UrlProcessor.process(requestUrl) : requestUrl;
        String postData = intent.getStringExtra("key_request_postdata");
        WebView webView = browserContainer.getLightBrowserWebViewWarpper().webView;
        if ("post".equalsIgnoreCase(intent.getStringExtra("key_request_method"))) {
            webView.postUrl(url, (postData == null ? "" : postData).getBytes(StandardCharsets.UTF_8));
        } else {
            browserContainer.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        WebView webView = browserContainer == null ? null : browserContainer.getLightBrowserWebViewWarpper().webView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (browserContainer != null) {
            browserContainer.getLightBrowserWebViewWarpper().webView.destroy();
        }
        super.onDestroy();
    }
}
