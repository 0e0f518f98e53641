package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recorded event of a session: its category, name, parameters (JSON text) and time.
 */
public class EventRecord {
    public final String sessionKey;
    public final String category;
    public final String name;
    public final String params;
    public final long time;

    public EventRecord(String sessionKey, String category, String name, String params, long time) {
        this.sessionKey = sessionKey;
        this.category = category;
        this.name = name;
        this.params = params;
        this.time = time;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("category", category)
                .put("name", name)
                .put("params", params)
                .put("time", time);
    }
}
