/*
 * Runnable that evaluates its stored script, prefixed with "javascript:", on its WebView and
 * passes the result to JsResponseCallback for logging; the activity argument is not stored.
 */
package com.drabevia.sdk.mddatasdk;

import android.webkit.WebView;

public class JsCallRunnable implements Runnable {
        public final WebView webView;
        public final String action;

        public JsCallRunnable(BaseActivity2 activity, WebView webView, String action) {
            this.webView = webView;
            this.action = action;
        }

        @Override
        public void run() {
            webView.evaluateJavascript("javascript:" + action, new JsResponseCallback(this));
        }
}
