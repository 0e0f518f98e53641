package com.lanmelor;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Turns a reply's JSON into a task's result: by default with Gson into type; subclasses read the
 * JSON themselves.
 */
public class JsonConverter<T> {
    public Class<T> type;

    public T convert(JSONObject json) {
        return json == null || type == null ? null : parse(json.toString(), type);
    }

    public <R> R parse(String json, Class<R> cls) {
        return new Gson().fromJson(json, cls);
    }
}
