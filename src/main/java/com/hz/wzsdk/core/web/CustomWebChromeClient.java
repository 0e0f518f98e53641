package com.hz.wzsdk.core.web;

import android.content.Context;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The SDK's web chrome client: pages subclass it for their progress, console and file choosers.
 */
public class CustomWebChromeClient extends WebChromeClient {
    protected final Context context;

    public CustomWebChromeClient(Context context) {
        this.context = context;
    }
}
