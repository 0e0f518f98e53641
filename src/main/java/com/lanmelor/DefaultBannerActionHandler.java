package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.link.route.util.Navigator;

/**
 * The banner actions every banner gets unless it brings its own: a banner call carries its link
 * ("url", or "fallback_url" when that one can't be opened) and the query parameters handed on to
 * the link; the click is reported.
 */
public class DefaultBannerActionHandler implements BannerActionHandler {

    @Override
    public boolean shouldIntercept(Context context, InterceptRequest request) {
        return request != null && !TextUtils.isEmpty(request.params.get("url"));
    }

    @Override
    public void launchIntent(Context context, String url, Intent sourceIntent) {
        if (!TextUtils.isEmpty(url)) {
            Navigator.openLink(context, url);
        }
    }

    @Override
    public String buildTargetUrl(InterceptRequest request, HashMap<String, String> bannerParams) {
        String url = request.params.get("url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (bannerParams != null) {
            for (Map.Entry<String, String> e : bannerParams.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    @Override
    public void onStatClick(HashMap<String, String> bannerParams, Intent sourceIntent) {
        NovelStatsReporter.reportEvent("click", "banner");
    }

    @Override
    public void handle(HashMap<String, String> bannerParams, Intent sourceIntent) {
        onStatClick(bannerParams, sourceIntent);
        launchIntent(AppContext.getContext(), bannerParams.get("url"), sourceIntent);
    }

    @Override
    public void handleFallback(HashMap<String, String> bannerParams, Intent sourceIntent) {
        launchIntent(AppContext.getContext(), bannerParams.get("fallback_url"), sourceIntent);
    }
}
