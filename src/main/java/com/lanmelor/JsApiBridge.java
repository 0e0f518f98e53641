/*
 * Bridge object exposed to web pages through @JavascriptInterface methods, so page script can
 * fetch an API result string held by ApiResultProvider.
 */
package com.lanmelor;

import android.preference.PreferenceManager;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.ng.browser.NgWebView;

/**
 * 供网页调用的 JS 接口
 */
public class JsApiBridge {

    public static final boolean jsEnabled = StringTable.useTranslations;
    public NgWebView webView;

    public JsApiBridge(NgWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public String getAPIs(int version) {
        if (jsEnabled) {
            // prepare() runs only when jsEnabled is set, this preference (default true) is on and
            // a web view is attached. Every other path returns the current result without
            // preparing it, and the value of getAnyThreadUrl is discarded.
            if (PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getBoolean("baidu_js_native_switch_key", true)) {
                if (this.webView != null) {
                    this.webView.getAnyThreadUrl();
                    ApiResultProvider.prepare();
                    return ApiResultProvider.getResult();
                }
                return ApiResultProvider.getResult();
            }
            return ApiResultProvider.getResult();
        }
        return ApiResultProvider.getResult();
    }

    @JavascriptInterface
    public String getAmendAPIs() {
        return "";
    }
}
