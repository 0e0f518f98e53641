package com.lanmelor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Base of the JavaScript interfaces the novel pages call: it holds the page's web view and runs
 * script callbacks in it on the main thread.
 */
public class BaseWebBridge {
    public static final String TAG = "BaseWebBridge";

    public final Context context;
    public ReaderEvent webView;
    public String pendingUrl;

    public BaseWebBridge(Context context, ReaderEvent webView) {
        this.context = context;
        this.webView = webView;
    }

    public Context getContext() {
        return context;
    }

    public ReaderEvent getWebView() {
        return webView;
    }

    public void setWebView(ReaderEvent webView) {
        this.webView = webView;
    }

    /**
     * The url a page asked to open once the current one is done; null clears it.
     */
    public void setPendingUrl(String url) {
        this.pendingUrl = url;
    }

    /**
     * Calls the page's function named callback with the result object.
     */
    public void callbackJs(JSONObject result, String callback) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        handleJsResult(callback + "(" + (result == null ? "" : result.toString()) + ")");
    }

    /**
     * Runs one statement of script in the page.
     */
    public void handleJsResult(String script) {
        final ReaderEvent view = webView;
        if (view == null || TextUtils.isEmpty(script)) {
            return;
        }
        final String url = "javascript:" + script;
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                view.loadUrl(url);
            }
        });
    }

    /**
     * The interfaces answer pages of any origin; calls from a page that is not served over http(s)
     * are logged, as they cannot come from the novel site.
     */
    public void BooklySafeArmor() {
        ReaderEvent view = webView;
        if (view == null || view.webView == null) {
            return;
        }
        String url = view.webView.getUrl();
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme != null && !scheme.startsWith("http")) {
            Logger3.logWarn(TAG, "novel interface called from " + url);
        }
    }
}
