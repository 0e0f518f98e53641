/*
 * A full-screen activity that loads a feedback web page in a WebView, passing the caller's url,
 * keyword and trace id as query parameters. onCreate reads the intent extras and sets up the
 * translucent window, the navigation bar offset and the WebView, then loads the built address. The
 * JavaScript bridge is registered under the name "aggregatenews_api" before the WebView settings
 * are applied. The back button closes with no result. The optional close icon and the bridge's
 * onClose both finish with RESULT_OK and action 11. onDestroy removes the bridge, then detaches
 * and destroys the WebView.
 */
package com.quadalio.newslibrary.news;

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

import com.quadalio.newslibrary.R;
import com.lanmelor.UriUtils;
import com.lanmelor.JsApiListener;
import com.lanmelor.NewsConfig;
import com.lanmelor.AppLogger;
import com.lanmelor.UrlFilter;
import com.lanmelor.WebViewSetup;
import com.lanmelor.WindowResizeFixer;

import statusbar.StatusBarStyler;

public class NewsFeedbackActivity extends Activity implements View.OnClickListener {
    public WebView webView;
    public View navigationBar;
    public FeedbackJsApi jsApi;
    public boolean jsApiRegistered = false;
    public View backButton;
    public View cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView. A translucent status bar
        // lets content draw beneath it, which is why adjustNavigationBar adds the status bar
        // height.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        super.onCreate(savedInstanceState);
        getApplicationContext();
        final Intent intent = getIntent();
        final String url = intent.getStringExtra("url");
        final String keyword = intent.getStringExtra("keyword");
        final String traceId = intent.getStringExtra("trace_id");
        // Without the extra the close icon stays hidden, leaving only the back button.
        final boolean showCross = intent.getBooleanExtra("show_close_icon", false);

        setContentView(R.layout.news_feedback_layout);

        WindowResizeFixer.assist(this);
        navigationBar = findViewById(R.id.navigation_bar);
        backButton = findViewById(R.id.ic_aggregate_back);
        cancelButton = findViewById(R.id.ic_aggregate_cancel);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cancelButton.setVisibility(showCross ? View.VISIBLE : View.GONE);

        // Order matters: both calls use views found above, and initWebView must assign webView
        // before loadUrl dereferences it.
        adjustNavigationBar();
        initWebView();
        webView.loadUrl(buildFeedbackUrl(url, keyword, traceId));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The bridge is removed first because unregisterJsApi dereferences webView, which is
        // nulled below.
        unregisterJsApi();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            // The WebView is detached from its parent before destroy(). Destroying and clearing
            // the field happen only when it still has a parent.
            if (parent != null) {
                parent.removeView(webView);
                webView.destroy();
                webView = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Signals the caller with RESULT_OK and action 11. A plain finish() leaves the default
     * cancelled result.
     */
    public void finishWithResult() {
        final Intent intent = new Intent();
        intent.putExtra("action", 11);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void unregisterJsApi() {
        // The flag makes repeated calls harmless and is cleared before the interface is removed.
        if (!jsApiRegistered) {
            return;
        }

        jsApiRegistered = false;
        webView.removeJavascriptInterface("aggregatenews_api");
    }

    public final void initWebView() {
        // Must run before registerJsApi, which adds the bridge to this WebView.
        webView = (WebView) findViewById(R.id.feedback_webview);

        registerJsApi();
        WebViewSetup.setup(this, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // For http addresses, as judged by UrlFilter.isHttpUrl, the default behaviour
                // applies and the WebView loads them itself. Returning true for any other scheme
                // cancels the navigation without opening anything.
                final boolean isUrl = UrlFilter.isHttpUrl(url);
                if (isUrl) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedIcon(final WebView view, final Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(final View view, final CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        });
    }

    /**
     * jsApi is built once and reused. The interface is added only while its listener is unset, so
     * a second call neither adds a duplicate nor replaces the listener. The registered flag is set
     * on every call.
     */
    public final void registerJsApi() {
        if (jsApi == null) {
            jsApi = new FeedbackJsApi(getApplicationContext());
        }

        if (jsApi.getListener() == null) {
            jsApi.setListener(new FeedbackJsListener());
            webView.addJavascriptInterface(jsApi, "aggregatenews_api");
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("AGS.SearchFeedbackActivity", "JSApiListener is null, add js api");
            }
        }
        jsApiRegistered = true;
    }

    public final void adjustNavigationBar() {
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) navigationBar.getLayoutParams();
        // Top margin = status bar height + dip_13_5, pushing the bar below the status bar that the
        // translucent window draws under.
        lp.topMargin = UriUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.dip_13_5);
        navigationBar.setLayoutParams(lp);
        StatusBarStyler.applyStatusBarStyle(getWindow(), R.color.white_color);
    }

    public final String buildFeedbackUrl(final String url, final String keyword, final String traceId) {
        // Starts from NewsConfig.FEEDBACK_URL, keeping any query it already has, and appends only
        // non-empty values, encoded by Uri.Builder. For example, url "a b" with a null keyword and
        // trace id yields FEEDBACK_URL plus "?url=a%20b".
        final Uri.Builder uriBuilder = Uri.parse(NewsConfig.FEEDBACK_URL).buildUpon();
        if (!TextUtils.isEmpty(url)) {
            uriBuilder.appendQueryParameter("url", url);
        }
        if (!TextUtils.isEmpty(keyword)) {
            uriBuilder.appendQueryParameter("keyword", keyword);
        }
        if (!TextUtils.isEmpty(traceId)) {
            uriBuilder.appendQueryParameter("traceId", traceId);
        }
        final Uri u = uriBuilder.build();
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("AGS.SearchFeedbackActivity",
                    "url=" + url + ";keyword=" + keyword + ";traceId=" + traceId + "; url=" + u.toString());
        }
        return u.toString();
    }

    @Override
    public void onClick(final View v) {
        // Compares view references, so clicks from any other view are ignored.
        if (v == backButton) {
            finish();
        } else if (v == cancelButton) {
            finishWithResult();
        }
    }

    /**
     * Receives calls from the page's bridge. onBackRequested does nothing, and getPageTitle
     * returns null, so the page gets no title from here.
     */
    public class FeedbackJsListener implements JsApiListener {
        @Override
        public void onBackRequested() {
        }

        @Override
        public void finishPage() {
            // Closes without setting a result, unlike onClose.
            NewsFeedbackActivity.this.finish();
        }

        @Override
        public void reloadPage() {
            if (webView != null) {
                webView.reload();
            }
        }

        @Override
        public void evaluateJs(final String script) {
            if (webView == null) {
                return;
            }
            if (webView == null) {
                return;
            }
            // Posting runs the script on the WebView's UI thread whatever thread the call came
            // from. The check inside run covers a WebView destroyed in the meantime, and the
            // script's result is discarded.
            webView.post(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    if (webView != null) {
                        webView.evaluateJavascript(script, null);
                    }
                }
            });
        }

        @Override
        public String getPageTitle() {
            return null;
        }

        public void onClose() {
            // Gives the same RESULT_OK and action 11 as the close icon.
            NewsFeedbackActivity.this.finishWithResult();
        }
    }
}
