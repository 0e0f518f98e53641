package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.baidu.searchbox.ui.BdActionBar;
import com.lanmelor.KeyboardHideClickListener;

/**
 * A book's comments as a web page: shows "bdsb_light_start_url" in a web view under an action bar whose back button
 * hides the keyboard and closes the page once the keyboard is down (KeyboardHideClickListener).
 */
public class DiscoveryNovelWebCommentActivity extends Activity {
    public WebView webView;
    public BdActionBar actionBar;
    /** Milliseconds the keyboard gets to go down before the page closes. */
    public long hideKeyboardDelay = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new BdActionBar(this);
        actionBar.setLeftFirstViewClickListener(new KeyboardHideClickListener(this));
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String url = getIntent().getStringExtra("bdsb_light_start_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public static long getHideKeyboardDelay(DiscoveryNovelWebCommentActivity activity) {
        return activity.hideKeyboardDelay;
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
