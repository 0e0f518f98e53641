/*
 * Runs JavaScript in the web view held by a novel detail activity's browser container, and does
 * nothing when no web view is present.
 */
package com.lanmelor;

import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class NovelDetailJsBridge implements ScriptRunner, AdSource {

    public final DiscoveryNovelDetailActivity novelActivity;

    public NovelDetailJsBridge(DiscoveryNovelDetailActivity activity) {
        this.novelActivity = activity;
    }

    @Override
    public void runScript(String script) {
        try {
            // Any exception while reaching the web view is caught here and printed, so a failed
            // lookup never reaches the caller.
            WebView webView = DiscoveryNovelDetailActivity.getBrowserContainer(this.novelActivity)
                    .getLightBrowserWebViewWarpper().webView;
            if (webView != null) {
                // The null callback discards the script's result.
                webView.evaluateJavascript(script, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
