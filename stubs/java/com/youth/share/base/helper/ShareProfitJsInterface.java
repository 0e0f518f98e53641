// Stand-in for the Youth share-profit SDK (not served): the page's `youthShareProfit` object; the page's calls go to
// the activity's handler as (method, data).
package com.youth.share.base.helper;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ShareProfitJsInterface {
    private final Activity activity;
    private final Function2<String, String, Unit> handler;

    public ShareProfitJsInterface(Activity activity, Function2<String, String, Unit> handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @JavascriptInterface
    public void callNative(final String method, final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.invoke(method, data);
            }
        });
    }

    /** Tells the page that the user came back to it. */
    public void activityResume(WebView webView) {
        if (webView != null) {
            webView.evaluateJavascript("window.activityResume && window.activityResume()", null);
        }
    }
}
