package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/** The reader's entry stats of a book as JSON (its gid and the "fromaction" the reader was opened with). */
public final class NovelStatsUtil {
    private NovelStatsUtil() {
    }

    public static String getReadStateJson(String gid) throws JSONException {
        JSONObject state = new JSONObject();
        state.put("gid", gid);
        state.put("fromaction", AnalyticsTracker.getFromAction());
        return state.toString();
    }
}
