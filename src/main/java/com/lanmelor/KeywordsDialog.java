package com.lanmelor;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The hot-words popup of the search result page: the pop-word page (ServerConfig2.POP_WORD_URL)
 * in a web view; a word the user picks there goes to KeywordsDialogManager.selectKeyword.
 */
public class KeywordsDialog extends Dialog {
    private WebView webView;

    public KeywordsDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(activity);
        WebViewSetup.setup(activity, webView);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void selectKeyword(String keyword) {
                activity.runOnUiThread(() -> KeywordsDialogManager.getInstance().selectKeyword(keyword));
            }

            /** The user closed the popup. */
            @JavascriptInterface
            public void close() {
                activity.runOnUiThread(() -> {
                    dismiss();
                    KeywordsDialogManager manager = KeywordsDialogManager.getInstance();
                    if (manager.listener != null) {
                        manager.listener.onDismiss(true);
                    }
                });
            }
        }, "aggregatesearch_api");
        webView.loadUrl(ServerConfig2.POP_WORD_URL);
        setContentView(webView);
    }

    /** Frees the web view; the dialog is not shown again. */
    public void release() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
