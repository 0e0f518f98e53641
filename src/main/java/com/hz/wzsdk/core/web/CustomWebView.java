package com.hz.wzsdk.core.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The SDK's web view (X5): JavaScript on, and a way to call the page's JavaScript functions
 * (getJsAccessEntrace().callJsMethod("name", args...)).
 */
public class CustomWebView extends WebView {
    private final JsAccessEntrace jsAccessEntrace = new JsAccessEntrace();

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    /**
     * Calls a global JavaScript function of the loaded page with string arguments.
     */
    public class JsAccessEntrace {
        public void callJsMethod(String method, String... params) {
            StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append('\'').append(params[i] == null ? "" : params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            }
            js.append(')');
            evaluateJavascript(js.toString(), null);
        }

        public void quickCallJs(String method, String... params) {
            callJsMethod(method, params);
        }

        public void dispatchEvent(String method, String... params) {
            callJsMethod(method, params);
        }

        public void sendEvent(String method, String... params) {
            if (!TextUtils.isEmpty(method)) {
                callJsMethod(method, params);
            }
        }
    }
}
