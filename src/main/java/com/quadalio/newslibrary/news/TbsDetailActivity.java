/*
 * A portrait, full-screen activity that shows a web page in a WebView. The page comes from the
 * "url" extra, or from a fixed page when the extra is missing. The navigation bar's share button
 * reports the stored url through NewsReporter, and its back button acts like system back, which
 * steps through WebView history before closing. A JavaScript bridge backed by TbsJsApi is
 * registered as "aggregatenews_api" before the settings are applied and the page loads. It lets
 * page script go back, finish, reload or run script, and onDestroy removes it along with the
 * WebView.
 */
package com.quadalio.newslibrary.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import jsapi.TbsJsApi;
import com.quadalio.newslibrary.R;
import com.quadalio.newslibrary.util.NavBarLayout;
import com.lanmelor.UriUtils;
import com.lanmelor.JsApiListener;
import com.lanmelor.TaskRunner;
import com.lanmelor.NewsReporter;
import com.lanmelor.AppLogger;
import com.lanmelor.UrlFilter;
import com.lanmelor.WebViewSetup;

import statusbar.StatusBarStyler;

public class TbsDetailActivity extends Activity {
    public Context appContext;
    public WebView webView;
    public TbsJsApi jsApi;
    public boolean jsApiRegistered = false;
    public NavBarLayout navBar;
    public String url;
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait regardless of device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appContext = getApplicationContext();

        setContentView(R.layout.tbs_activity_layout);
        navBar = findViewById(R.id.navigation_bar);
        navBar.setNavBarLayoutImpl(new NavBarLayout.NavBarListener() {
            @Override
            public void onShareClick() {
                // Reports the url field, which holds the page first loaded, not any page navigated
                // to afterwards.
                NewsReporter.report(getAppContext(), getUrl(), "", "newsfeed");
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        webView = (WebView) findViewById(R.id.tbs_webview);
        Intent intent = getIntent();
        // Both calls need navBar and webView found above. The bridge and client are in place
        // before the url is read and loaded.
        adjustNavigationBar();
        initWebView();
        url = intent.getStringExtra("url");
        // An empty or missing extra falls back to a fixed page.
        if (TextUtils.isEmpty(url)) {
            url = "https://news-sdk.example/news-sdk/static/news-earning-complete.html";
        }
        webView.loadUrl(url);
    }

    public final void adjustNavigationBar() {
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) navBar.getLayoutParams();
        // Top margin clears the status bar that the translucent window draws under. The bottom
        // margin adds dip_10 of spacing.
        lp.topMargin = UriUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.dip_13_5);
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dip_10);
        navBar.setLayoutParams(lp);
        StatusBarStyler.applyStatusBarStyle(getWindow(), R.color.white_color);
    }

    public final void initWebView() {
        registerJsApi();
        WebViewSetup.setup(this, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked in order: addresses consumed by UrlFilter.handleCustomScheme stop here,
                // http addresses load normally, and every other scheme is blocked.
                if (UrlFilter.handleCustomScheme(getAppContext(), url)) {
                    return true;
                } else if (UrlFilter.isHttpUrl(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // History is unwound one page at a time. Only when none is left does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            callSuperBackPressed();
        }
    }

    public final void callSuperBackPressed() {
        // The Activity default finishes this screen. It is reached from onBackPressed once the
        // WebView has no history.
        super.onBackPressed();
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
        destroyWebView();
        super.onDestroy();
    }

    public final void destroyWebView() {
        // Runs before webView is nulled because unregisterJsApi dereferences it.
        unregisterJsApi();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
                webView.destroy();
                webView = null;
            }
        }
    }

    public final void unregisterJsApi() {
        if(!jsApiRegistered) {
            return;
        }

        jsApiRegistered = false;
        webView.removeJavascriptInterface("aggregatenews_api");
    }

    public final void registerJsApi() {
        // Same once-only rule as in the feedback screen: one TbsJsApi, with the interface added
        // only while its listener is unset.
        if(jsApi == null) {
            jsApi = new TbsJsApi(getApplicationContext());
        }

        if(jsApi.getListener() == null) {
            jsApi.setListener(new TbsJsListener());
            webView.addJavascriptInterface(jsApi, "aggregatenews_api");
            if(AppLogger.isDebugEnabled()) {
                AppLogger.debug("AGS.NewsWebViewActivity", "JSApiListener is null, add js api");
            }
        }
        jsApiRegistered = true;
    }

    public class TbsJsListener implements JsApiListener {

        @Override
        public void onBackRequested() {
            // onBackPressed touches the WebView, so it is moved onto the main thread through
            // TaskRunner.
            TaskRunner.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    TbsDetailActivity.this.onBackPressed();
                }
            });
        }

        @Override
        public void finishPage() {
            TbsDetailActivity.this.finish();
        }

        @Override
        public void reloadPage() {
            if(webView != null) {
                webView.reload();
            }
        }

        @Override
        public void evaluateJs(final String script) {
            if (webView == null) {
                return;
            }
            if(webView == null) {
                return;
            }
            // The post moves the script onto the WebView's thread. The inner check covers a
            // WebView destroyed before the post runs.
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
    }

    /**
     * Returns the application context stored in onCreate, used by the share callback and the URL
     * filter.
     */
    private Context getAppContext() {
        return appContext;
    }

    private String getUrl() {
        return url;
    }
}
