/*
 * Runnable that returns a result to the page of a DiscoveryNovelSecondActivity. It builds a script
 * from the key and flag with NovelUtility.buildJsResult and evaluates it in the activity's browser
 * web view. Nothing happens when the browser container is absent.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

public class NovelLoadRunnable implements Runnable {
    public final boolean flag;
    public final String key;
    public final DiscoveryNovelSecondActivity.JsBridge task;

    public NovelLoadRunnable(DiscoveryNovelSecondActivity.JsBridge bridge, String key, boolean flag) {
        task = bridge;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (DiscoveryNovelSecondActivity.getBrowserContainer(task.activity) != null) {
            String buildJsResult = NovelUtility.buildJsResult(key, flag);
            // The null callback means the script's return value is ignored.
            DiscoveryNovelSecondActivity.getBrowserContainer(task.activity).getLightBrowserWebViewWarpper().webView
                    .evaluateJavascript(buildJsResult, null);
        }
    }
}
