/*
 * Hosts a full-screen WebView that shows a hot-word search page chosen by the launching intent.
 * onCreate reads uid, pid, oaid, extra, keyword, url and dialog_url from the intent's data Uri
 * query, and every one of them except url falls back to a same-named string extra when empty. It
 * then pushes the values into shared static holders (ExtraInfoProvider, DeviceInfo2,
 * ServerConfig2), builds the layout, registers the JavaScript bridge and loads the page. The
 * WebViewClient updates currentUrl and pageStartTime on every page start, and both exit paths read
 * them so the exit report carries the last page and its elapsed time. The bridge listener lets
 * page script close the activity, reload the page or run script in this WebView.
 */
package com.quadalio.searchlibrary.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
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

import statusbar.StatusBarStyler;

import com.quadalio.searchlibrary.R;
import com.lanmelor.AggregateSearchManager;
import com.lanmelor.ExtraInfoProvider;
import com.lanmelor.DeviceInfo2;
import com.lanmelor.AppLogger;
import com.lanmelor.SearchJsManager;
import com.lanmelor.SearchReporter;
import com.lanmelor.ServerConfig2;
import com.lanmelor.UriUtils;
import com.lanmelor.UrlFilter;
import com.lanmelor.WebViewSetup;
import com.lanmelor.JsApiCallback;

import jsbridge.SearchJsApi;

public class AggregateSearchActivity extends Activity implements View.OnClickListener {

    public View backButton;
    public View navigationBar;
    public WebView webView;
    public Context context;
    public SearchJsApi jsApi;
    public String currentUrl;
    /**
     * Epoch milliseconds of the latest onPageStarted. Exit reports subtract it from the current
     * time, so a start at 1000 and an exit at 4000 report 3000.
     */
    public long pageStartTime = 0;

    /**
     * Set by registerJsApi and cleared by unregisterJsApi, so removeJavascriptInterface runs at
     * most once per registration.
     */
    public boolean jsApiRegistered = false;

    /**
     * The bridge is registered before WebViewSetup and the clients are applied, so the interface
     * already exists when onCreate starts the first load.
     */
    public final void initWebView() {
        webView = findViewById(R.id.hotword_webview);
        registerJsApi();

        WebViewSetup.setup(this, webView);
        webView.setWebViewClient(new WebViewClient() {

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

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded here so the back-press and back-button exits report the page being
                // shown and the time since it began loading.
                currentUrl = url;
                pageStartTime = System.currentTimeMillis();
            }

           
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that UrlFilter handles as a custom scheme are consumed and never loaded.
                // URLs that isHttpUrl accepts get the default handling, which lets the WebView
                // load them, and any other URL is swallowed by returning true.
                if (UrlFilter.handleCustomScheme(getAppContext(AggregateSearchActivity.this), url)) {
                    return true;
                }
                if (UrlFilter.isHttpUrl(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            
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

          
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        });
    }

    /**
     * Static accessor the anonymous WebViewClient uses to reach the application context stored in
     * onCreate.
     */
    public static Context getAppContext(AggregateSearchActivity activity) {
        return activity.context;
    }

    /**
     * The bridge object is created lazily. It is only given a listener and added under the name
     * aggregatesearch_api when it has no listener yet, so repeated calls don't add the interface
     * twice. The registered flag is set either way.
     */
    public final void registerJsApi() {
        if (jsApi == null) {
            jsApi = new SearchJsApi(getApplicationContext());
        }
        if (jsApi.getListener() == null) {
            jsApi.setListener(new WebBridgeListener());
            webView.addJavascriptInterface(jsApi, "aggregatesearch_api");
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("AGS.AggregateSearchActivity", "JSApiListener is null, add js api");
            }
        }
        jsApiRegistered = true;
    }

    /**
     * Pushes the navigation bar down by the status bar height plus a fixed dimension. This is
     * needed because onCreate makes the status bar translucent and lays the window out beneath it.
     */
    public final void adjustNavigationBar() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) navigationBar.getLayoutParams();
        lp.topMargin = UriUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.dip_13_5);
        navigationBar.setLayoutParams(lp);
        StatusBarStyler.applyStatusBarStyle(getWindow(), R.color.white_color);
    }

    public final void unregisterJsApi() {
        if (!jsApiRegistered) {
            return;
        }
        jsApiRegistered = false;
        webView.removeJavascriptInterface("aggregatesearch_api");
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first. Only when there is no history left does it report
        // the exit and let the activity finish.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            SearchReporter.reportExit(context, currentUrl, System.currentTimeMillis() - pageStartTime);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The toolbar back button skips WebView history, reports the exit and finishes at once.
        if (v == backButton) {
            SearchReporter.reportExit(context, currentUrl, System.currentTimeMillis() - pageStartTime);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView adds content, so it comes
        // first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        String uid, pid, oaid, extra, keyword, f, url, dialogUrl;
        Intent intent = getIntent();
        uid = pid = oaid = extra = keyword = dialogUrl = url = null;
        Uri uri = intent.getData();
        // Query parameters of the data Uri take precedence, and the extras below are consulted
        // only for values that are still empty.
        if (uri != null) {
            uid = uri.getQueryParameter("uid");
            pid = uri.getQueryParameter("pid");
            oaid = uri.getQueryParameter("oaid");
            extra = uri.getQueryParameter("extra");
            keyword = uri.getQueryParameter("keyword");
            url = uri.getQueryParameter("url");
            dialogUrl = uri.getQueryParameter("dialog_url");
            f = uri.getQueryParameter("jssdk");
            // The jssdk flag is passed on only when the intent carries a data Uri, and then even
            // if the parameter is absent.
            SearchJsManager.getInstance().setJssdkFlag(f);
        }

        if (TextUtils.isEmpty(uid)) {
            uid = intent.getStringExtra("uid");
        }
        if (TextUtils.isEmpty(pid)) {
            pid = intent.getStringExtra("pid");
        }
        if (TextUtils.isEmpty(oaid)) {
            oaid = intent.getStringExtra("oaid");
        }
        if (TextUtils.isEmpty(extra)) {
            extra = intent.getStringExtra("extra");
        }
        if (TextUtils.isEmpty(keyword)) {
            keyword = intent.getStringExtra("keyword");
        }
        if (TextUtils.isEmpty(dialogUrl)) {
            dialogUrl = intent.getStringExtra("dialog_url");
        }
        // dialog_url and oaid overwrite the shared values only when non-empty, so earlier settings
        // survive a launch that lacks them.
        if (!TextUtils.isEmpty(dialogUrl)) {
            ServerConfig2.POP_WORD_URL = dialogUrl;
        }
        if (!TextUtils.isEmpty(oaid)) {
            DeviceInfo2.setOaid(oaid);
        }
        ExtraInfoProvider.setPid(pid);
        // An empty uid is replaced by whatever DeviceInfo2.getOaidAsync returns for this context.
        ExtraInfoProvider.setUid(TextUtils.isEmpty(uid) ? DeviceInfo2.getOaidAsync(context) : uid);
        ExtraInfoProvider.setExtra(extra);
        ExtraInfoProvider.setKeyword(keyword);
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("AGS.AggregateSearchActivity",
                    "uid=" + uid + "; pid=" + pid
                            + "; keyword=" + keyword + "; extra=" + extra
                            + "; url=" + url);
        }
        setContentView(R.layout.search_hotword_layout);

        navigationBar = findViewById(R.id.navigation_bar);
        backButton = findViewById(R.id.ic_aggregate_back);
        backButton.setOnClickListener(this);
        adjustNavigationBar();
        initWebView();
        // A url containing either preview path segment switches ServerConfig2 to its test server.
        // Any other url, or none at all, switches it off, and an empty url loads the built-in
        // default page.
        if (!TextUtils.isEmpty(url)) {
            ServerConfig2.setUseTestServer(url.contains("preview-hot-wrods/") || url.contains("preview-hotwords/"));
            webView.loadUrl(url);
        } else {
            ServerConfig2.setUseTestServer(false);
            webView.loadUrl("https://cdn.search-portal.example/pages/hotwords/index.html");
        }
        SearchJsManager.getInstance().updateIfExpired(context);
    }

    @Override
    public void onDestroy() {
        // The interface is removed before the WebView is detached and destroyed. Once it is
        // detached, webView is nulled so later bridge callbacks see null and do nothing.
        AggregateSearchManager.getInstance().onStart();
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
        if (webView != null) {
            // Resumes the WebView and its JavaScript timers every time the activity returns to the
            // foreground.
            webView.onResume();
            webView.resumeTimers();
        }
    }
    /**
     * 消息桥接监听
     */
    public class WebBridgeListener implements JsApiCallback {

        @Override
        public void onJsClose() {
            // Page script closing the search finishes the activity without sending the exit report
            // that the back paths send.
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
            // Bridge callbacks can arrive off the UI thread, so evaluation is posted to the
            // WebView. The null check inside the runnable covers a WebView destroyed before the
            // post runs, and the script's result is discarded.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.evaluateJavascript(script, null);
                    }
                }
            });
        }

    }
}
