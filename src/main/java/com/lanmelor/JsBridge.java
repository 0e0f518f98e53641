package com.lanmelor;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.drabevia.sdk.mddatasdk.common.OutsideLinkInfo;
import com.drabevia.sdk.mddatasdk.customview.TitleBar;

/**
 * The task wall page's JS object ("midong", AsoWebViewActivitySys): holds the page's three web
 * views, finger guides, title bar and the page's TaskCallback. newsTaskResult is the id of the
 * outside-link task whose result the page has taken (0 until then).
 */
public class JsBridge {
    /** What the bridge tells its page: an outside-link task opened or closed, the news page closed, outside mode changed. */
    public interface TaskCallback {
        void onOutsideTaskOpen(OutsideLinkInfo item, String outlinkJson);

        void onOutsideTaskClosed();

        void onNewsPageClosed();

        void onOutlinkPageChanged(boolean outlinkMode);
    }

    public final Activity activity;
    public final WebView webView;
    public final WebView secondWebView;
    public final WebView thirdWebView;
    public final ImageView leftFingerView;
    public final ImageView rightFingerView;
    public final TitleBar titleBar;
    public final TaskCallback callback;
    public int newsTaskResult;

    public JsBridge(Activity activity, WebView webView, WebView secondWebView, WebView thirdWebView,
                    ImageView leftFingerView, ImageView rightFingerView, TitleBar titleBar, TaskCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.secondWebView = secondWebView;
        this.thirdWebView = thirdWebView;
        this.leftFingerView = leftFingerView;
        this.rightFingerView = rightFingerView;
        this.titleBar = titleBar;
        this.callback = callback;
    }

    /** The cookies the web views hold for url (null when none). */
    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
