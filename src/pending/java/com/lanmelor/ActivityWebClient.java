/*
 * Activity-bound web client: after the base onPageFinished, it fetches script 1 from ScriptStore
 * and, if non-empty, runs it through a javascript: URL.
 */
package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;

public abstract class ActivityWebClient extends BaseWebClient {

    public Activity activity;

    public ActivityWebClient(Activity ac) {
        activity = ac;
    }

    @Override
    public void onPageFinished(ReaderEvent webView, String url) {
        super.onPageFinished(webView, url);
        String onclickJs = ScriptStore.getScript(this.activity, 1);
        if (!TextUtils.isEmpty(onclickJs)) {
            webView.loadUrl("javascript:" + onclickJs);
        }
    }

}
