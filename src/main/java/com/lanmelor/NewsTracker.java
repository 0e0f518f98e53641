package com.lanmelor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** News page events for the host, as JSON through the same hook as the search's (AggregateSearchManager). */
public class NewsTracker {

    /** An article page the user opened from the task's list. */
    public static void record(String url, Context context) {
        track(context, url, "", "read");
    }

    public static void track(Context context, String url, String sourceId, String event) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("url", url == null ? "" : url);
            json.put("sourceId", sourceId == null ? "" : sourceId);
        } catch (JSONException ignored) {
        }
        AggregateSearchManager.getInstance().onEvent(json.toString());
    }
}
