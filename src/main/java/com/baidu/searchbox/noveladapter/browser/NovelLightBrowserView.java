package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanmelor.NovelWebViewClient;
import com.lanmelor.ReaderEvent;

/**
 * A light-browser page: the web view, a loading view while the page loads and an error view when
 * it fails. mode is the page style the caller asks for.
 */
public class NovelLightBrowserView extends FrameLayout {
    public final int mode;
    public final NovelLightBrowserWebViewWarpper wrapper;
    public View errorView;
    public View loadingView;
    public NovelWebViewClient externalClient;
    public String url;

    public NovelLightBrowserView(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.wrapper = new NovelLightBrowserWebViewWarpper(context);
        addView(wrapper.webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.setExternalWebViewClient(new NovelWebViewClient() {
            @Override
            public void onPageStarted(ReaderEvent webView, String pageUrl, Bitmap favicon) {
                show(loadingView, true);
                show(errorView, false);
                if (externalClient != null) {
                    externalClient.onPageStarted(webView, pageUrl, favicon);
                }
            }

            @Override
            public void onPageFinished(ReaderEvent webView, String pageUrl) {
                show(loadingView, false);
                if (externalClient != null) {
                    externalClient.onPageFinished(webView, pageUrl);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(ReaderEvent webView, String pageUrl) {
                return externalClient != null && externalClient.shouldOverrideUrlLoading(webView, pageUrl);
            }

            @Override
            public void onReceivedError(ReaderEvent webView, int errorCode, String description) {
                show(loadingView, false);
                show(errorView, true);
            }
        });
    }

    public NovelLightBrowserWebViewWarpper getLightBrowserWebViewWarpper() {
        return wrapper;
    }

    public void setErrorView(View view) {
        errorView = replace(errorView, view);
    }

    public void setLoadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void setExternalWebViewClient(NovelWebViewClient client) {
        this.externalClient = client;
    }

    public void loadUrl(String url) {
        this.url = url;
        wrapper.webView.loadUrl(url);
    }

    /** Reloads the last page, as the error view's retry does. */
    public void reload() {
        if (url != null) {
            loadUrl(url);
        }
    }

    public final View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
