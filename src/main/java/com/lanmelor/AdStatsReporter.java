package com.lanmelor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reports novel ad events: shows and clicks as novel stats, click tracking urls to the
 * advertiser, and ads that could not be shown.
 */
public final class AdStatsReporter {

    private AdStatsReporter() {
    }

    public static void logShow(PageId page, ElementId element, String version) {
        CursorUtils.sendStatSimple("novel", "show", page.value, element.value, version);
    }

    public static void logClick(PageId page, ElementId element, String version) {
        CursorUtils.sendStatSimple("novel", "click", page.value, element.value, version);
    }

    /** How long an element was in view (ms), reported with the show stats' fields. */
    public static void logExposure(PageId page, ElementId element, String version, long durationMs) {
        Map<String, String> ext = new HashMap<>();
        ext.put("duration", String.valueOf(durationMs));
        CursorUtils.sendStatEvent("753", "exposure", page.value, element.value, "novel", version, ext);
    }

    public static void logAdFailure(String tag, String sign) {
        CursorUtils.sendStatSimple("novel", "fail", "ad", tag == null ? "" : tag, sign == null ? "" : sign);
    }

    /**
     * Calls each tracking url once (GET); failures are only logged.
     */
    public static void reportClickUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                continue;
            }
            RequestFactory.getInstance().create(AppContext.getContext()).setUrl(url).build().enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger3.logWarn("AdStatsReporter", "tracking failed: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }
}
