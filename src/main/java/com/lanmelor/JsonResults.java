package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON a page gets about one package's download: {"packageName","status"} plus the progress
 * (0..1), the result code or the file path, by state.
 */
public class JsonResults {

    private static JSONObject of(String packageName, String status, String key, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", packageName);
            json.put("status", status);
            if (key != null) {
                json.put(key, value);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static JSONObject downloading(String packageName, double progress) {
        return of(packageName, "downloading", "progress", progress);
    }

    public static JSONObject progressJson(String packageName, double progress) {
        return downloading(packageName, progress);
    }

    public static JSONObject cancelled(String packageName, String result) {
        return of(packageName, "cancelled", "result", result);
    }

    public static JSONObject waiting(String packageName) {
        return of(packageName, "waiting", null, null);
    }

    public static JSONObject finished(String packageName, String path) {
        return of(packageName, "finished", "path", path);
    }

    /** The end of a task: "success" reads as finished, any other result code as failed. */
    public static JSONObject statusJson(String packageName, String result) {
        return of(packageName, "success".equals(result) ? "finished" : "failed", "result", result);
    }
}
