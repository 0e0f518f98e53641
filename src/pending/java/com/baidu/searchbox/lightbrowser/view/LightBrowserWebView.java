package com.baidu.searchbox.lightbrowser.view;

public class LightBrowserWebView {
}
