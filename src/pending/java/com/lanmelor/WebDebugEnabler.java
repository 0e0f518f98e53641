/*
 * A Runnable that turns on WebView contents debugging for every WebView in the process; the helper
 * argument is ignored.
 */
package com.lanmelor;

import android.webkit.WebView;

import app.webkit.init.BlinkInitHelper;

/**
 * 开启WebView调试功能
 *
 */
public class WebDebugEnabler implements Runnable {

    public WebDebugEnabler(BlinkInitHelper helper) {
    }

    @Override
    public void run() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
