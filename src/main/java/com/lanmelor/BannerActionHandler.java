/*
 * Contract for acting on a banner tap: decide whether to intercept a request, build a target URL
 * from the request and banner parameters, launch an intent, record click statistics, and handle or
 * fall back; defaultHandler supplies a shared instance.
 */
package com.lanmelor;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public interface BannerActionHandler {

    /** 默认实现。 */
    public final static BannerActionHandler defaultHandler = new DefaultBannerActionHandler();

    public boolean shouldIntercept(Context context, InterceptRequest request);

    public void launchIntent(Context context, String url, Intent sourceIntent);

    public String buildTargetUrl(InterceptRequest request, HashMap<String, String> bannerParams);

    public void onStatClick(HashMap<String, String> bannerParams, Intent sourceIntent);

    public void handle(HashMap<String, String> bannerParams, Intent sourceIntent);

    public void handleFallback(HashMap<String, String> bannerParams, Intent sourceIntent);
}
