/*
 * Runnable that evaluates its script on the WebView like JsCallRunnable, but keeps a
 * ResultListener, which JsCallbackResponse reads through its owner reference once the script
 * returns; the activity argument is not stored.
 */
package com.drabevia.sdk.mddatasdk;

import android.webkit.WebView;

public class JsCallbackRunnable implements Runnable {
        public final WebView webView;
        public final String action;
        public final BaseActivity2.ResultListener resultListener;

        public JsCallbackRunnable(BaseActivity2 activity, WebView webView, String action, BaseActivity2.ResultListener resultListener) {
            this.webView = webView;
            this.action = action;
            this.resultListener = resultListener;
        }

        @Override
        public void run() {
            webView.evaluateJavascript("javascript:" + action, new JsCallbackResponse(this));
        }
}
