/*
 * Runnable that reads inject/inject.js through the host's loadAsset, then posts an
 * InjectScriptTask carrying that script to the main thread.
 */
package com.lanmelor;

import runtime.base.ui.thread.MainThreadPoster;

public class ScriptInjector implements Runnable {
    public final WebBridgeBase host;
    public final String pageUrl;

    public ScriptInjector(WebBridgeBase host, String pageUrl) {
        this.host = host;
        this.pageUrl = pageUrl;
    }

    @Override
    public void run() {
        WebBridgeBase webBridgeBase = this.host;
        String loadAssetScript = webBridgeBase.loadAsset(webBridgeBase.context, "inject/inject.js");
        // The asset is read on whatever thread runs this; only the injection step is posted to the
        // main thread.
        MainThreadPoster.post(new InjectScriptTask(this, loadAssetScript));
    }
}
