// Stand-in for the Baidu Sailor web kernel (com.baidu.browser.sailor, not served): the app's pages get the system WebView under its name.
package com.baidu.browser.sailor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BdSailorWebView extends WebView {
    public BdSailorWebView(Context context) {
        super(context);
    }

    public BdSailorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
