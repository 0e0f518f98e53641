/*
 * Shows a feedback web page in a full-screen WebView. The url, keyword and trace_id extras of the
 * launching intent are appended as query parameters to ServerConfig2.FEEDBACK_URL. The screen uses
 * a translucent status bar with the navigation bar pushed below it, and a JavaScript bridge named
 * aggregatesearch_api is registered before the page loads and removed on destroy. The back button
 * and page-script close finish with no result set. The cancel button, shown only when
 * show_close_icon is true, finishes with RESULT_OK and an action extra of 11.
 */
package com.quadalio.searchlibrary.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import statusbar.StatusBarStyler;

import com.quadalio.searchlibrary.R;
import com.lanmelor.FeedbackStyler;
import com.lanmelor.UrlFilter;
import com.lanmelor.JsApiCallback;
import com.lanmelor.AppLogger;
import com.lanmelor.UriUtils;
import com.lanmelor.ServerConfig2;
import com.lanmelor.WebViewSetup;

import jsbridge.FeedbackJsApi;

public class SearchFeedbackActivity extends Activity implements View.OnClickListener {

    public View backButton;
    public View cancelButton;
    public View navigationBar;
    public WebView webView;
    public FeedbackJsApi jsApi;

    /**
     * Set by registerJsApi and cleared by unregisterJsApi, so the interface is removed at most
     * once.
     */
    public boolean jsApiRegistered = false;

    /**
     * The bridge is registered before setup and before the first loadUrl in onCreate, so the page
     * can reach it from its first script.
     */
    public final void initWebView() {
        webView = findViewById(R.id.search_feedback_webview);
        registerJsApi();

        WebViewSetup.setup(this, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs accepted by isHttpUrl reach the default handling and load. Every other
                // scheme is swallowed, and here no custom schemes are dispatched the way the
                // search page does.
                if (UrlFilter.isHttpUrl(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
    }

    /**
     * Static accessor returning the current WebView, which is null after onDestroy has detached
     * it.
     */
    public static WebView getWebView(SearchFeedbackActivity activity) {
        return activity.webView;
    }

    /**
     * The bridge object is created lazily and only given a listener and added when it has none, so
     * a second call adds nothing. The flag is set either way.
     */
    public final void registerJsApi() {
        if (jsApi == null) {
            jsApi = new FeedbackJsApi(getApplicationContext());
        }
        if (jsApi.getListener() == null) {
            jsApi.setListener(new FeedbackBridgeListener());
            webView.addJavascriptInterface(jsApi, "aggregatesearch_api");
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("AGS.SearchFeedbackActivity", "JSApiListener is null, add js api");
            }
        }
        jsApiRegistered = true;
    }

    public final void unregisterJsApi() {
        if (!jsApiRegistered) {
            return;
        }
        jsApiRegistered = false;
        webView.removeJavascriptInterface("aggregatesearch_api");
    }

    /**
     * Null or empty arguments are left out rather than added as empty parameters. For example,
     * sourceUrl "a", no keyword and traceId "t" give FEEDBACK_URL with url=a and traceId=t
     * appended. Uri.Builder encodes each value and keeps any query FEEDBACK_URL already has.
     */
    public final String buildFeedbackUrl(String sourceUrl, String keyword, String traceId) {
        Uri.Builder ub = Uri.parse(ServerConfig2.FEEDBACK_URL).buildUpon();
        if (!TextUtils.isEmpty(sourceUrl)) {
            ub.appendQueryParameter("url", sourceUrl);
        }
        if (!TextUtils.isEmpty(keyword)) {
            ub.appendQueryParameter("keyword", keyword);
        }
        if (!TextUtils.isEmpty(traceId)) {
            ub.appendQueryParameter("traceId", traceId);
        }
        Uri uri = ub.build();
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("AGS.SearchFeedbackActivity",
                    "url=" + sourceUrl + ";keyword=" + keyword
                            + ";traceId=" + traceId + "; url=" + uri.toString());
        }
        return uri.toString();
    }

    /**
     * The result is set before finish so the calling activity receives RESULT_OK with action 11
     * through onActivityResult.
     */
    public void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("action", 11);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Pushes the navigation bar below the translucent status bar by its height plus a fixed
     * dimension, then styles the status bar.
     */
    public final void adjustNavigationBar() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) navigationBar.getLayoutParams();
        lp.topMargin = UriUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.dip_13_5);
        navigationBar.setLayoutParams(lp);
        StatusBarStyler.applyStatusBarStyle(getWindow(), R.color.white_color);
    }

    @Override
    public void onClick(View v) {
        // Back leaves with no result set, while cancel leaves through finishWithResult.
        if (v == backButton) {
            finish();
        } else if (v == cancelButton) {
            finishWithResult();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature is requested and the flags are added before setContentView, which a
        // title-feature request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        super.onCreate(savedInstanceState);
        getApplicationContext();
        Intent intent = getIntent();
        String srcUrl, keyword, traceId;
        srcUrl = intent.getStringExtra("url");
        keyword = intent.getStringExtra("keyword");
        traceId = intent.getStringExtra("trace_id");
        // Defaults to false, so the cancel button stays hidden unless the caller asks for it.
        boolean showCloseIcon = intent.getBooleanExtra("show_close_icon", false);
        setContentView(R.layout.search_feedback_layout);

        FeedbackStyler.applyStyle(this);

        navigationBar = findViewById(R.id.navigation_bar);
        backButton = findViewById(R.id.ic_aggregate_back);
        cancelButton = findViewById(R.id.ic_aggregate_cancel);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cancelButton.setVisibility(showCloseIcon ? View.VISIBLE : View.GONE);
        adjustNavigationBar();
        initWebView();
        // buildFeedbackUrl omits missing extras, so the page loads at least the base feedback URL.
        webView.loadUrl(buildFeedbackUrl(srcUrl, keyword, traceId));
    }

    @Override
    public void onDestroy() {
        // The interface is removed before the WebView is detached and destroyed. Once it is
        // detached, webView is nulled so later bridge callbacks do nothing.
        unregisterJsApi();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
                webView.destroy();
                webView = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView and its JavaScript timers each time the activity returns to the
        // foreground.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }
    /**
     * 消息桥接监听
     */
    public class FeedbackBridgeListener implements JsApiCallback {

        /**
         * Ends the screen with the same RESULT_OK and action 11 result as the cancel button.
         */
        public void submitAndClose() {
            finishWithResult();
        }

        @Override
        public void onJsClose() {
            // Closing from page script finishes without a result, as the back button does.
            finish();
        }

        @Override
        public void onJsReload() {
            if (webView != null) {
                webView.reload();
            }
        }

        @Override
        public void onJsEvaluate(final String script) {
            if (webView == null || webView == null) {
                return;
            }
            // Bridge calls can arrive off the UI thread, so evaluation is posted to the WebView.
            // The inner null check covers a WebView destroyed before the runnable runs, and the
            // result is discarded.
            webView.post(new Runnable() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void run() {
                    if (webView != null) {
                        webView.evaluateJavascript(script, null);
                    }
                }
            });
        }

    }
}
