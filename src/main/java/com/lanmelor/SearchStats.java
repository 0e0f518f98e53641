package com.lanmelor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Search result page statistics for the host, as JSON events through its SearchListener (AggregateSearchManager). */
public class SearchStats {

    public static void recordDuration(Context context, String url, long durationMs) {
        send("duration", url, durationMs);
    }

    public static void recordVisitedUrl(Context context, String url) {
        send("visit", url, 0);
    }

    public static void onDragPosition(Context context, String url) {
        send("drag", url, 0);
    }

    public static void recordSearchUrl(Context context, String url) {
        send("search", url, 0);
    }

    /** A result page loaded in the page's history. */
    public static void trackPage(String url) {
        send("page", url, 0);
    }

    private static void send(String event, String url, long durationMs) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("url", url == null ? "" : url);
            if (durationMs > 0) {
                json.put("duration", durationMs);
            }
        } catch (JSONException ignored) {
        }
        AggregateSearchManager.getInstance().onEvent(json.toString());
    }
}
