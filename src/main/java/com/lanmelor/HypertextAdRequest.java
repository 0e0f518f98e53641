package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Asks the novel API ("hypertext") for the word list of the in-text (hypertext) ads of a channel;
 * version is the version of the list the app holds. The result is the reply's JSON text.
 */
public class HypertextAdRequest extends NovelBaseTask<String> implements ResponseParser2<String> {
    public final String channel;
    public final String version;

    public HypertextAdRequest(String channel, String version) {
        super("hypertext", RequestType.POST);
        this.channel = channel;
        this.version = version;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        String data = "";
        try {
            data = new JSONObject().put("channel", channel).put("version", version).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add(new NameValuePair2<>("data", data));
        return params;
    }

    @Override
    public ResponseParser2<String> createCacheParser() {
        return this;
    }

    @Override
    public String parseResponse(AdRequestParams response, ServerResponse serverResponse) {
        if (response == null || response.json == null) {
            return null;
        }
        JSONObject novel = response.json.optJSONObject("novel");
        JSONObject data = novel == null ? null : novel.optJSONObject(type);
        return data == null ? null : data.toString();
    }
}
