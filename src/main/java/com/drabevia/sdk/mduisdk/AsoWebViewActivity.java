package com.drabevia.sdk.mduisdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanmelor.AppPrefs;
import com.lanmelor.ApiRequests;
import com.lanmelor.PrefKeys;

/**
 * The partner task SDK's page: a web view on the task center / task link (extra "url", title in
 * "title"), or on the news task page the partner's init handed out ("isNewsTask").
 */
public class AsoWebViewActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public WebView webView;

    /** Opens a task link; launchTag is the page title. */
    public static void start(Activity activity, String url, String launchTag) {
        activity.startActivity(new Intent(activity, AsoWebViewActivity.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, launchTag));
    }

    public static void open(Activity activity, String url, String title) {
        start(activity, url, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (getIntent().getBooleanExtra("isNewsTask", false)) {
            url = ApiRequests.appendParams(AppPrefs.getInstance(this).getString(PrefKeys.newsUrlKey),
                    ApiRequests.getCommonParams(this));
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
