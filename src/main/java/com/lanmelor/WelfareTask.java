package com.lanmelor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the shelf's welfare entry ("welfare"): its result is the reply's sign-in link JSON
 * (notice and sign-in commands) that the shelf header shows.
 */
public class WelfareTask extends NovelBaseTask<String> implements ResponseParser2<String> {

    public WelfareTask() {
        super("welfare", 0);
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        return new ArrayList<NameValuePair2<?>>(0);
    }

    @Override
    public ResponseParser2<String> createCacheParser() {
        return this;
    }

    @Override
    public String parse(AdRequestParams params, ServerResponse response) {
        JSONObject novel = params.json != null ? params.json.optJSONObject("novel") : null;
        JSONObject welfare = novel != null ? novel.optJSONObject(type) : null;
        String link = welfare != null ? welfare.optString("link") : "";
        return link.isEmpty() ? null : link;
    }
}
