package com.lanmelor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Search page events for the host: each goes to the host's SearchListener (AggregateSearchManager) as JSON. */
public class SearchReporter {

    /** The user left the search page at url after durationMs on it. */
    public static void reportExit(Context context, String url, long durationMs) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", "exit");
            event.put("url", url == null ? "" : url);
            event.put("duration", durationMs);
        } catch (JSONException ignored) {
        }
        AggregateSearchManager.getInstance().onEvent(event.toString());
    }
}
