package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds a JSON object text key by key: JsonBuilder.forKey("a").value(1).build() gives {"a":1}. */
public class JsonBuilder {
    public final JSONObject json = new JSONObject();
    private String key;

    public static JsonBuilder forKey(String key) {
        JsonBuilder builder = new JsonBuilder();
        builder.key = key;
        return builder;
    }

    public JsonBuilder value(Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return this;
    }

    /** Sets key to value (null removes it). */
    public JsonBuilder put(String key, Object value) {
        this.key = key;
        return value(value);
    }

    public String build() {
        return json.toString();
    }
}
