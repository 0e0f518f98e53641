package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results of the novel's scheme/JS actions: {"status": code, "data": ...} (0 = done; 201, 202,
 * 302, 1001 = refused). A result for a request that names a JS "callback" is also sent to the
 * page through the request's callback.
 */
public final class PluginResults {
    private PluginResults() {
    }

    public static JSONObject create(Object data, int status) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException e) {
            NovelLogger.logError(e.toString());
        }
        return result;
    }

    /** Sends {@code result} to the page's callback named in the request; returns it. */
    public static JSONObject respond(InterceptCallback callback, InterceptRequest request, JSONObject result) {
        String name = request == null ? null : request.params.get("callback");
        if (callback != null && !TextUtils.isEmpty(name) && result != null) {
            callback.sendEvent(name, result.toString());
        }
        return result;
    }

    public static JSONObject dispatch(InterceptCallback callback, InterceptRequest request, JSONObject result) {
        return respond(callback, request, result);
    }

    public static JSONObject createLike(InterceptCallback callback, InterceptRequest request, int status) {
        return respond(callback, request, create(null, status));
    }

    public static JSONObject buildResult(Object data, int status) {
        return create(data, status);
    }

    public static JSONObject buildResultWithRequest(Object callback, InterceptRequest request, int status) {
        return respond(callback instanceof InterceptCallback ? (InterceptCallback) callback : null, request, create(null, status));
    }

    public static JSONObject buildResultWithObject(Object callback, InterceptRequest request, JSONObject data) {
        return respond(callback instanceof InterceptCallback ? (InterceptCallback) callback : null, request, create(data, 0));
    }
}
