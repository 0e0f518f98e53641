package com.baidu.searchbox.ng.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The novel pages' web view. getAnyThreadUrl may be called off the main thread.
 */
public class NgWebView extends WebView {
    public volatile String currentUrl;

    public NgWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        currentUrl = url;
        super.loadUrl(url);
    }

    public String getAnyThreadUrl() {
        return currentUrl;
    }
}
