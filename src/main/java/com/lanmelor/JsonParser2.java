package com.lanmelor;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * The hz core's JSON mapping of records: objects to org.json values for the stat bodies and back.
 */
public final class JsonParser2 {
    private static final Gson GSON = new Gson();

    private JsonParser2() {
    }

    public static JSONObject toJson(Object value) {
        try {
            return new JSONObject(GSON.toJson(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON object: " + value, e);
        }
    }

    /** The records as one JSON array of objects of the given type. */
    public static JSONArray toJson(Collection<?> values, Class<?> type) {
        try {
            return new JSONArray(GSON.toJson(values));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON array of " + type.getSimpleName(), e);
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(JSONObject json, Class<T> type) {
        return GSON.fromJson(json.toString(), type);
    }
}
