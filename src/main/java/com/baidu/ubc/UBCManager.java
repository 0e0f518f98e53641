package com.baidu.ubc;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/**
 * Client of the novel statistics platform (UBC). No statistics server is run for this app, so
 * events and flows are written to the log under the tag "UBC".
 */
public class UBCManager {
    public static final String SERVICE_REFERENCE = "ubc";

    public void onEvent(String id, String value) {
        Log.d("UBC", id + " " + value);
    }

    public void onEvent(String id, Map<String, String> value) {
        onEvent(id, value == null ? "" : new JSONObject(value).toString());
    }

    public Flow beginFlow(String id) {
        return beginFlow(id, 0);
    }

    public Flow beginFlow(String id, int option) {
        return new Flow(this, id, option);
    }
}
