package com.lanmelor;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A scheme call as a handler sees it: the request, its parameters and the answer given.
 */
public class RequestInfo {
    public final InterceptRequest request;

    public RequestInfo(InterceptRequest request) {
        this.request = request;
    }

    public HashMap<String, String> getParams() {
        return request == null ? null : request.params;
    }

    public String getParam(String name) {
        HashMap<String, String> params = getParams();
        return params == null ? null : params.get(name);
    }

    public String getCallbackId() {
        return getParam("callback");
    }

    public String getWebViewId() {
        return getParam("webviewid");
    }

    /**
     * True when the call only checks that the action exists, so nothing is done or answered.
     */
    public boolean isResponded() {
        return request != null && request.intercepted;
    }

    public void respond(JSONObject answer) {
        if (request != null) {
            request.response = answer;
            request.result = answer;
        }
    }
}
