/*
 * Handles a back action for the owner's web view by stepping back through its page history when it
 * can, and otherwise closing the hosting activity.
 */
package com.lanmelor;

import android.app.Activity;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

public class BackPressRunnable implements Runnable {
    public final BrowserHolder owner;

    public BackPressRunnable(BrowserHolder owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        if (LightBrowserWebView.getWebView(owner.webView).canGoBack()) {
            owner.webView.goBack();
        } else {
            Activity activity = (Activity) LightBrowserWebView.getActivity(owner.webView);
            // No activity may be found for the web view; in that case the back action does
            // nothing.
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
