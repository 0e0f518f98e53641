package com.lanmelor;

/**
 * Loads a url into the bridge's web view; posted to the main thread.
 */
public class LoadUrlTask implements Runnable {
    public final NovelJsBridge bridge;
    public final String url;

    public LoadUrlTask(NovelJsBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        ReaderEvent view = bridge.getWebView();
        if (view != null && url != null) {
            view.loadUrl(url);
        }
    }
}
