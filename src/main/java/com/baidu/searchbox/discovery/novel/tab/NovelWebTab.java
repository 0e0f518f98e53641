package com.baidu.searchbox.discovery.novel.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.lanmelor.NovelJsBridge;
import com.lanmelor.ReaderEvent;

/**
 * A novel home page shown from the novel web front end.
 */
public abstract class NovelWebTab extends NovelTab {
    public WebView webView;
    public boolean loaded;

    public NovelWebTab(Context context) {
        super(context);
    }

    /** Address of the page. */
    public abstract String getUrl();

    /** Title of the page's tab. */
    public abstract String getTitle();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The store pages call the novel script interface; it reports the page's show to this tab.
        NovelJsBridge bridge = new NovelJsBridge(getContext(), new ReaderEvent(webView));
        bridge.setVisibilityListener(new NovelWebTab$b(this));
        webView.addJavascriptInterface(bridge, DiscoveryNovelSecondActivity.JS_INTERFACE);
        return webView;
    }

    /** The page loads when its tab is first selected. */
    @Override
    public void onTabSelected() {
        super.onTabSelected();
        if (webView != null && !loaded) {
            loaded = true;
            webView.loadUrl(getUrl());
        }
    }

    /** A tab selected before its page was built (the pager builds pages later) loads once it is built. */
    @Override
    public void onEnterScreen() {
        if (selected) {
            onTabSelected();
        }
    }

    /** Counts a show of the tab's page once the page reports itself visible. */
    public void reportPageShow(String url, String type) {
        com.lanmelor.CursorUtils.sendGidStat("novel", type, "webtab", url, getTitle());
    }

    @Override
    public void onTabHide() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onTabPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void applyTheme(boolean nightMode) {
        if (webView != null) {
            webView.setBackgroundColor(nightMode ? Color.parseColor("#191919") : Color.WHITE);
        }
    }

    @Override
    public void onViewDestroyed() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        loaded = false;
        super.onViewDestroyed();
    }
}
