package com.lanmelor;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

/** A light-browser page's holder of its web view (the back action steps back through its history). */
public class BrowserHolder {
    public LightBrowserWebView webView;
}
