/*
 * Carries one request's context, parameter map, request JSON and response JSON through plain
 * setters and getters, with no copying or checks. responseJson stays null until setResponseJson is
 * called, and requestJson has a setter but no getter here.
 */
package com.lanmelor;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class RequestData {
    public JSONObject responseJson;
    public Context context;
    public Map<String, Object> params;
    public JSONObject requestJson;

    public void setParams(Map<String, Object> writeableParams) {
        this.params = writeableParams;
    }

    public void setRequestJson(JSONObject requestJson) {
        this.requestJson = requestJson;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public JSONObject getResponseJson() {
        return responseJson;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setResponseJson(JSONObject jsonObject) {
        this.responseJson = jsonObject;
    }

}
