package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A novel API reply as read from its text: {"errno": 0, "novel": {"<type>": {...}}}. code is
 * errno (0 = served; -1 when the text is no JSON); getResponse reads one typed part of it.
 */
public class AdRequestParams {
    public int code = -1;
    public JSONObject json;
    public String requestTag;

    public static AdRequestParams parse(String data) {
        AdRequestParams params = new AdRequestParams();
        try {
            params.json = new JSONObject(data);
            params.code = params.json.optInt("errno", 0);
        } catch (JSONException e) {
            params.json = null;
        }
        return params;
    }

    /** The server part {@code json[group][type]}, or null. */
    public ServerResponse getResponse(String group, String type) {
        JSONObject part = json == null ? null : json.optJSONObject(group);
        return part == null ? null : ServerResponse.fromJson(part.optJSONObject(type));
    }
}
